/*
 * Wraps the upsell dialog layout, giving typed access to its create-account button and description
 * text under a LinearLayout root. Either inflate overload inflates the layout and passes the root
 * to bind, which finds both views or throws, naming the first one missing.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_upsell_dialog.xml: the upsell text and the create-account button.
 */
public final class FragmentTvUpsellDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final TextView description;

  /**
   * Private so only bind creates instances, after both lookups have returned views.
   */
  private FragmentTvUpsellDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button createAccountButton, @NonNull TextView description) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvUpsellDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvUpsellDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_upsell_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvUpsellDialogBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the description, so if both are missing the message names
    // create_account_button.
    missingId: {
      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new FragmentTvUpsellDialogBinding((LinearLayout) rootView, createAccountButton,
          description);
    }
    // Reached only through a break; id is turned into a resource name of the form package:id/entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
