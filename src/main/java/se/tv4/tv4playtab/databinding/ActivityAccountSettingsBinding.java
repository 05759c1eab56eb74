package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_account_settings.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarMainBinding bar;

  @NonNull
  public final View spinner;

  @NonNull
  public final View layoutEmail;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final View layoutUsername;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final View layoutPackage;

  @NonNull
  public final TextView packageText;

  @NonNull
  public final View layoutLinks;

  @NonNull
  public final TextView title;

  private ActivityAccountSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutToolbarMainBinding bar, @NonNull View spinner, @NonNull View layoutEmail, @NonNull TextView emailText, @NonNull View layoutUsername, @NonNull TextView usernameText, @NonNull View layoutPackage, @NonNull TextView packageText, @NonNull View layoutLinks, @NonNull TextView title) {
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
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      LayoutToolbarMainBinding binding_bar = LayoutToolbarMainBinding.bind(bar);

      id = R.id.spinner;
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.layout_email;
      View layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.layout_username;
      View layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.layout_package;
      View layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.package_text;
      TextView packageText = ViewBindings.findChildViewById(rootView, id);
      if (packageText == null) {
        break missingId;
      }

      id = R.id.layout_links;
      View layoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinks == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAccountSettingsBinding((ConstraintLayout) rootView, binding_bar, spinner, layoutEmail, emailText, layoutUsername, usernameText, layoutPackage, packageText, layoutLinks, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
