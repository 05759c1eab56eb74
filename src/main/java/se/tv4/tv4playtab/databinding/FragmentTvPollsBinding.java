package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView;

/**
 * View binding whose root holds a TV4BasicListView, exposed as pollsList.
 */
public final class FragmentTvPollsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4BasicListView pollsList;

  public FragmentTvPollsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4BasicListView pollsList) {
    this.rootView = rootView;
    this.pollsList = pollsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
