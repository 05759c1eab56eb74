/*
 * Gives typed access to the account settings screen's views. Either inflate overload inflates the
 * layout and passes its root to bind. bind finds each required child by ID in a fixed order, wraps
 * the included toolbar, spinner and both link cells in their own bindings, and only then builds
 * the instance. If any ID is not found, bind throws a NullPointerException that names the first
 * missing one. The instance holds nothing beyond these final references.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_account_settings.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Holds the binding of the included toolbar, not the view itself; its views are reached through
   * this object.
   */
  @NonNull
  public final LayoutToolbarMainBinding bar;

  @NonNull
  public final LayoutSpinnerBinding spinner;

  @NonNull
  public final android.widget.LinearLayout layoutEmail;

  @NonNull
  public final android.widget.TextView emailText;

  @NonNull
  public final android.widget.LinearLayout layoutUsername;

  @NonNull
  public final android.widget.TextView usernameText;

  @NonNull
  public final android.widget.LinearLayout layoutPackage;

  @NonNull
  public final android.widget.TextView packageText;

  @NonNull
  public final android.widget.LinearLayout layoutLinks;

  /**
   * cell1 and cell2 are separate instances of the same link cell binding, each wrapped around a
   * different included view.
   */
  @NonNull
  public final CellSettingsLinkBinding cell1;

  @NonNull
  public final CellSettingsLinkBinding cell2;

  /**
   * Private, so instances come only from bind or inflate, which means every field has already
   * passed its null check.
   */
  private ActivityAccountSettingsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull LayoutToolbarMainBinding bar, @NonNull LayoutSpinnerBinding spinner, @NonNull android.widget.LinearLayout layoutEmail, @NonNull android.widget.TextView emailText, @NonNull android.widget.LinearLayout layoutUsername, @NonNull android.widget.TextView usernameText, @NonNull android.widget.LinearLayout layoutPackage, @NonNull android.widget.TextView packageText, @NonNull android.widget.LinearLayout layoutLinks, @NonNull CellSettingsLinkBinding cell1, @NonNull CellSettingsLinkBinding cell2) {
    this.rootView = rootView;
    this.bar = bar;
    this.spinner = spinner;
    this.layoutEmail = layoutEmail;
    this.emailText = emailText;
    this.layoutUsername = layoutUsername;
    this.usernameText = usernameText;
    this.layoutPackage = layoutPackage;
    this.packageText = packageText;
    this.layoutLinks = layoutLinks;
    this.cell1 = cell1;
    this.cell2 = cell2;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so bind sees the same root
    // either way. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block past the return. id still holds the ID last
    // tried, which the error path turns into a message.
    missingId: {
      id = R.id.bar;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found. A later missing ID still aborts, and
      // this partial binding is then discarded.
      LayoutToolbarMainBinding bar = LayoutToolbarMainBinding.bind(barView);

      id = R.id.spinner;
      View spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }
      LayoutSpinnerBinding spinner = LayoutSpinnerBinding.bind(spinnerView);

      id = R.id.layout_email;
      android.widget.LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.email_text;
      android.widget.TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.layout_username;
      android.widget.LinearLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.username_text;
      android.widget.TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.layout_package;
      android.widget.LinearLayout layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.package_text;
      android.widget.TextView packageText = ViewBindings.findChildViewById(rootView, id);
      if (packageText == null) {
        break missingId;
      }

      id = R.id.layout_links;
      android.widget.LinearLayout layoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinks == null) {
        break missingId;
      }

      id = R.id.cell1;
      View cell1View = ViewBindings.findChildViewById(rootView, id);
      if (cell1View == null) {
        break missingId;
      }
      CellSettingsLinkBinding cell1 = CellSettingsLinkBinding.bind(cell1View);

      id = R.id.cell2;
      View cell2View = ViewBindings.findChildViewById(rootView, id);
      if (cell2View == null) {
        break missingId;
      }
      CellSettingsLinkBinding cell2 = CellSettingsLinkBinding.bind(cell2View);

      // The root is cast only after every lookup succeeds, so a missing ID is reported before a
      // root that is not a ConstraintLayout would fail with ClassCastException.
      return new ActivityAccountSettingsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bar, spinner, layoutEmail, emailText, layoutUsername, usernameText, layoutPackage, packageText, layoutLinks, cell1, cell2);
    }
    // Example: if layout_email is absent, id is R.id.layout_email at the break, and the message
    // ends with a resource name of the form package:id/layout_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
