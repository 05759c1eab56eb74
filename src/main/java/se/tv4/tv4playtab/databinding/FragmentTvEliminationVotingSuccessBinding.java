/*
 * Wraps the fragment_tv_elimination_voting_success layout in a holder with one final field per
 * required view. inflate creates the tree and calls bind. bind resolves seven ids in declaration
 * order and builds the holder only if all are present. Otherwise it throws a NullPointerException
 * carrying the name of the first id it could not find.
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
 * Binds fragment_tv_elimination_voting_success.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvEliminationVotingSuccessBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id under the root; it is separate from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView successTitle;

  @NonNull
  public final android.widget.TextView successSubtitle;

  @NonNull
  public final android.widget.TextView backToSuccessTitle;

  /**
   * The same SectionProgressBar widget type the voting screen uses; a view of another class under
   * votes_indicator makes bind throw a ClassCastException.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar votesIndicator;

  @NonNull
  public final android.widget.Button voteAgainButton;

  /**
   * Reached only from bind with views already checked for null, so each field is assigned once and
   * is never null.
   */
  private FragmentTvEliminationVotingSuccessBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout backgroundLayout, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView successTitle, @NonNull android.widget.TextView successSubtitle, @NonNull android.widget.TextView backToSuccessTitle, @NonNull se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar votesIndicator, @NonNull android.widget.Button voteAgainButton) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.avatar = avatar;
    this.successTitle = successTitle;
    this.successSubtitle = successSubtitle;
    this.backToSuccessTitle = backToSuccessTitle;
    this.votesIndicator = votesIndicator;
    this.voteAgainButton = voteAgainButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvEliminationVotingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvEliminationVotingSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed here, so inflate returns the new root rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tv_elimination_voting_success, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvEliminationVotingSuccessBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it shows which view was absent.
    int id;
    missingId: {
      // The order decides what is reported: if both background_layout and avatar are missing, only
      // background_layout is named.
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

      id = R.id.success_title;
      android.widget.TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.success_subtitle;
      android.widget.TextView successSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (successSubtitle == null) {
        break missingId;
      }

      id = R.id.back_to_success_title;
      android.widget.TextView backToSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (backToSuccessTitle == null) {
        break missingId;
      }

      id = R.id.votes_indicator;
      se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar votesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (votesIndicator == null) {
        break missingId;
      }

      id = R.id.vote_again_button;
      android.widget.Button voteAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (voteAgainButton == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded; the root itself must be a ConstraintLayout
      // for this cast.
      return new FragmentTvEliminationVotingSuccessBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, backgroundLayout, avatar, successTitle, successSubtitle, backToSuccessTitle, votesIndicator, voteAgainButton);
    }
    // Resolves the numeric id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
