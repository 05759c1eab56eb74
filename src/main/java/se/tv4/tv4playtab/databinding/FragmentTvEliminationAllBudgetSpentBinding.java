/*
 * Binds the elimination screen shown when all budget is spent. Under its ConstraintLayout root it
 * holds an inner background layout, an avatar, a title, a subtitle, a contestant name, a section
 * progress bar and a back button. Callers inflate fragment_tv_elimination_all_budget_spent through
 * either inflate overload or pass an existing root to bind. bind resolves the seven ids in order
 * and constructs the binding only when every one of them is present.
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
 * Binds fragment_tv_elimination_all_budget_spent.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvEliminationAllBudgetSpentBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by the id background_layout, distinct from the root, which getRoot
   * returns.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView spentAllVotesTitle;

  @NonNull
  public final android.widget.TextView spentAllVotesSubtitle;

  @NonNull
  public final android.widget.TextView contestantName;

  /**
   * Typed as the app's SectionProgressBar, so the view with id votes_indicator must be that type
   * or a subtype for the binding to hold it.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar votesIndicator;

  @NonNull
  public final android.widget.Button backVoteButton;

  /**
   * Private, so instances come only from bind, and every argument has already been checked for
   * null.
   */
  private FragmentTvEliminationAllBudgetSpentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout backgroundLayout, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView spentAllVotesTitle, @NonNull android.widget.TextView spentAllVotesSubtitle, @NonNull android.widget.TextView contestantName, @NonNull se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar votesIndicator, @NonNull android.widget.Button backVoteButton) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.avatar = avatar;
    this.spentAllVotesTitle = spentAllVotesTitle;
    this.spentAllVotesSubtitle = spentAllVotesSubtitle;
    this.contestantName = contestantName;
    this.votesIndicator = votesIndicator;
    this.backVoteButton = backVoteButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvEliminationAllBudgetSpentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvEliminationAllBudgetSpentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, parent receives
    // the root through addView and so must not be null.
    View root = inflater.inflate(R.layout.fragment_tv_elimination_all_budget_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvEliminationAllBudgetSpentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the throw with id holding that view's id; with
    // everything up to contestant_name found and votes_indicator missing, the message names
    // votes_indicator and back_vote_button is never checked.
    missingId: {
      id = R.id.background_layout;
      androidx.constraintlayout.widget.ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.spent_all_votes_title;
      android.widget.TextView spentAllVotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (spentAllVotesTitle == null) {
        break missingId;
      }

      id = R.id.spent_all_votes_subtitle;
      android.widget.TextView spentAllVotesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (spentAllVotesSubtitle == null) {
        break missingId;
      }

      id = R.id.contestant_name;
      android.widget.TextView contestantName = ViewBindings.findChildViewById(rootView, id);
      if (contestantName == null) {
        break missingId;
      }

      id = R.id.votes_indicator;
      se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar votesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (votesIndicator == null) {
        break missingId;
      }

      id = R.id.back_vote_button;
      android.widget.Button backVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (backVoteButton == null) {
        break missingId;
      }

      // All seven views are known here; the root cast still fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentTvEliminationAllBudgetSpentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, backgroundLayout, avatar, spentAllVotesTitle, spentAllVotesSubtitle, contestantName, votesIndicator, backVoteButton);
    }
    // Reached only after a break, so id names the first missing view; the message reports an
    // incomplete layout rather than a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
