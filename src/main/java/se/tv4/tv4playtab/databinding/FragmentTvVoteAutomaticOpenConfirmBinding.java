package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_vote_automatic_open_confirm.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvVoteAutomaticOpenConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View confirmAutomaticOpenButton;

  @NonNull
  public final View cancelAutomaticOpenButton;

  private FragmentTvVoteAutomaticOpenConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View confirmAutomaticOpenButton, @NonNull View cancelAutomaticOpenButton) {
    this.rootView = rootView;
    this.confirmAutomaticOpenButton = confirmAutomaticOpenButton;
    this.cancelAutomaticOpenButton = cancelAutomaticOpenButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_vote_automatic_open_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_automatic_open_button;
      View confirmAutomaticOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAutomaticOpenButton == null) {
        break missingId;
      }

      id = R.id.cancel_automatic_open_button;
      View cancelAutomaticOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAutomaticOpenButton == null) {
        break missingId;
      }

      return new FragmentTvVoteAutomaticOpenConfirmBinding((ConstraintLayout) rootView, confirmAutomaticOpenButton, cancelAutomaticOpenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
