package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose only child view is one TextView, exposed as openSwitchText.
 */
public final class FragmentTvVoteAutomaticOpenSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView openSwitchText;

  public FragmentTvVoteAutomaticOpenSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openSwitchText) {
    this.rootView = rootView;
    this.openSwitchText = openSwitchText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
