package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root holds a Button, exposed as voteButton.
 */
public final class FragmentVoteNotRunningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button voteButton;

  public FragmentVoteNotRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button voteButton) {
    this.rootView = rootView;
    this.voteButton = voteButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
