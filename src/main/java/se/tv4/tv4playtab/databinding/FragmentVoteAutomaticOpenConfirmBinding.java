/*
 * Wraps the automatic-open confirm layout, giving access to its decline and accept views under a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes the root to bind,
 * which finds both views or throws, naming the first one missing.
 */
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
 * Binds fragment_vote_automatic_open_confirm.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentVoteAutomaticOpenConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any view type with this id satisfies bind, and callers needing a
   * narrower type must cast it themselves; the same applies to accept.
   */
  @NonNull
  public final View decline;

  @NonNull
  public final View accept;

  /**
   * Private so instances exist only after bind has found both views.
   */
  private FragmentVoteAutomaticOpenConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull View decline, @NonNull View accept) {
    this.rootView = rootView;
    this.decline = decline;
    this.accept = accept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteAutomaticOpenConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteAutomaticOpenConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_vote_automatic_open_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteAutomaticOpenConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Decline is checked first, so if both ids are absent the message names decline.
    missingId: {
      id = R.id.decline;
      View decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.accept;
      View accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      return new FragmentVoteAutomaticOpenConfirmBinding((ConstraintLayout) rootView, decline, accept);
    }
    // Reached only through a break. For example, when accept is missing, id is accept and the
    // message ends with a name of the form package:id/accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
