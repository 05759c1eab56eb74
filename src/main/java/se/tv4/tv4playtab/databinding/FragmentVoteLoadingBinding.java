/*
 * A view binding for the vote loading layout that keeps only its ConstraintLayout root. Its one
 * inflate method never attaches to the parent. It checks that spinner_progress exists before
 * building the binding but does not keep that view.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class FragmentVoteLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentVoteLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the parent is used only for the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_vote_loading, parent, false);
    // A missing spinner_progress throws with its resource name. A found one is checked and then
    // discarded.
    if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.spinner_progress) == null) {
      String missingId = root.getResources().getResourceName(R.id.spinner_progress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new FragmentVoteLoadingBinding((ConstraintLayout) root);
  }
}
