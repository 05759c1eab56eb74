/*
 * Wraps the TV confirm screen for automatic opening, giving typed access to its confirm and cancel
 * buttons under a ConstraintLayout root. Either inflate overload inflates the layout and hands the
 * root to bind, which returns a binding only when both buttons are found and throws otherwise.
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
 * Binds fragment_tv_vote_automatic_open_confirm.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvVoteAutomaticOpenConfirmBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button confirmAutomaticOpenButton;

  @NonNull
  public final android.widget.Button cancelAutomaticOpenButton;

  /**
   * Private, so every instance comes from bind with both buttons already resolved and non-null.
   */
  private FragmentTvVoteAutomaticOpenConfirmBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.Button confirmAutomaticOpenButton, @NonNull android.widget.Button cancelAutomaticOpenButton) {
    this.rootView = rootView;
    this.confirmAutomaticOpenButton = confirmAutomaticOpenButton;
    this.cancelAutomaticOpenButton = cancelAutomaticOpenButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching is done by the addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_tv_vote_automatic_open_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Confirm is looked up before cancel, so when both are missing only
    // confirm_automatic_open_button is reported; a root that is not a ConstraintLayout fails later
    // at the cast in the return.
    missingId: {
      id = R.id.confirm_automatic_open_button;
      android.widget.Button confirmAutomaticOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAutomaticOpenButton == null) {
        break missingId;
      }

      id = R.id.cancel_automatic_open_button;
      android.widget.Button cancelAutomaticOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAutomaticOpenButton == null) {
        break missingId;
      }

      return new FragmentTvVoteAutomaticOpenConfirmBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, confirmAutomaticOpenButton, cancelAutomaticOpenButton);
    }
    // For example, a layout lacking cancel_automatic_open_button ends here with id set to that id,
    // and the message ends with a name of the form package:id/cancel_automatic_open_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
