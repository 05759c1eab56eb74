/*
 * A view binding for the layout shown when no vote is running. It keeps the ConstraintLayout root
 * and its dismiss_vote_button Button. Both inflate overloads inflate detached, optionally attach,
 * and then call bind. bind builds the only instances, because the constructor is private. A
 * missing button makes bind throw NullPointerException naming dismiss_vote_button.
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
 * Binds fragment_vote_not_running.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentVoteNotRunningBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button dismissVoteButton;

  private FragmentVoteNotRunningBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.Button dismissVoteButton) {
    this.rootView = rootView;
    this.dismissVoteButton = dismissVoteButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteNotRunningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteNotRunningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation makes the layout root, not the parent, the binding root.
    View root = inflater.inflate(R.layout.fragment_vote_not_running, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteNotRunningBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the button.
    missingId: {
      id = R.id.dismiss_vote_button;
      android.widget.Button dismissVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissVoteButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new FragmentVoteNotRunningBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, dismissVoteButton);
    }
    // The exception message uses the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
