/*
 * Wraps the TV voting contestants layout, giving typed access to an inner ConstraintLayout, title
 * and subtitle texts, a NestedScrollView and the contestant list. Either inflate overload inflates
 * the layout and passes the root to bind. bind checks the five views in a fixed order and returns
 * a binding only when all of them exist under a ConstraintLayout root.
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
 * Binds fragment_tv_vote_contestants.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvVoteContestantsBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root, held separately from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout votingConstraintLayout;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subTitle;

  /**
   * Typed NestedScrollView, so the layout must put scroll_view on that class or a subclass, or
   * bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView contestantList;

  /**
   * Private so instances come only from bind, once all five lookups have succeeded.
   */
  private FragmentTvVoteContestantsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout votingConstraintLayout, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subTitle, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView contestantList) {
    this.rootView = rootView;
    this.votingConstraintLayout = votingConstraintLayout;
    this.title = title;
    this.subTitle = subTitle;
    this.scrollView = scrollView;
    this.contestantList = contestantList;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvVoteContestantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvVoteContestantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params here; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_vote_contestants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvVoteContestantsBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, and id keeps the id of that view for the
    // message built below.
    missingId: {
      id = R.id.voting_constraint_layout;
      androidx.constraintlayout.widget.ConstraintLayout votingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (votingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sub_title;
      android.widget.TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The search covers all of the root's descendants, so scroll_view is found wherever it sits
      // inside the root; the same holds for contestant_list.
      androidx.core.widget.NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.contestant_list;
      se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView contestantList = ViewBindings.findChildViewById(rootView, id);
      if (contestantList == null) {
        break missingId;
      }

      return new FragmentTvVoteContestantsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, votingConstraintLayout, title, subTitle, scrollView, contestantList);
    }
    // Example: if voting_constraint_layout, title and sub_title are found but scroll_view is not,
    // the message ends with a name of the form package:id/scroll_view, even if contestant_list is
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
