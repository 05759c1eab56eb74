/*
 * Turns the fragment_vote_contestants layout into a typed holder of its root and five child views.
 * Either inflate overload inflates the layout and hands the resulting view to bind, which looks up
 * contestant_list, background, title, subtitle and scroll_view in that order. bind fails on the
 * first of these it cannot find. The constructor is private and reached only from bind, so every
 * instance holds all five views in final fields that never change afterwards, and getRoot hands
 * back the view bind was given.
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
 * Binds fragment_vote_contestants.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentVoteContestantsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contestantList;

  @NonNull
  public final android.view.View background;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  private FragmentVoteContestantsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView contestantList, @NonNull android.view.View background, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull androidx.core.widget.NestedScrollView scrollView) {
    this.rootView = rootView;
    this.contestantList = contestantList;
    this.background = background;
    this.title = title;
    this.subtitle = subtitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteContestantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteContestantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater returns the inflated root itself rather than the parent, while
    // the parent still supplies the root's layout params. Attaching happens just below, and only
    // when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vote_contestants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteContestantsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, with every view present except subtitle, id is R.id.subtitle at the break and
    // scroll_view is never searched.
    missingId: {
      id = R.id.contestant_list;
      androidx.recyclerview.widget.RecyclerView contestantList = ViewBindings.findChildViewById(rootView, id);
      if (contestantList == null) {
        break missingId;
      }

      id = R.id.background;
      android.view.View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      androidx.core.widget.NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new FragmentVoteContestantsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contestantList, background, title, subtitle, scrollView);
    }
    // Converts the numeric id into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
