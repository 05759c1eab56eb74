/*
 * Wraps the inflated voting-success layout in an object holding typed references to eight child
 * views and the root. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated view straight to bind. bind looks up
 * each child once, in field order, and the instance only stores those references. It keeps no
 * other state and never queries the hierarchy again, so views added or replaced later are not
 * reflected.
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
 * Binds fragment_elimination_voting_success.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentEliminationVotingSuccessBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.view.View background;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView name;

  /**
   * Typed as SectionProgressBar, so a view of any other class under progress_bar makes the
   * assignment in bind fail with ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar;

  @NonNull
  public final android.widget.Button backVoteButton;

  @NonNull
  public final android.widget.Button voteAgainButton;

  private FragmentEliminationVotingSuccessBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View background, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull android.widget.TextView name, @NonNull se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar, @NonNull android.widget.Button backVoteButton, @NonNull android.widget.Button voteAgainButton) {
    this.rootView = rootView;
    this.background = background;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.name = name;
    this.progressBar = progressBar;
    this.backVoteButton = backVoteButton;
    this.voteAgainButton = voteAgainButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEliminationVotingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent. The root's layout_ attributes therefore get no parent to turn
    // them into layout params, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEliminationVotingSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout's root, and bind would then search and cast the wrong view. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_elimination_voting_success, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEliminationVotingSuccessBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup. After a break it still holds the id that was not found,
    // which is what the error path reports.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // requires all eight views to exist.
    missingId: {
      id = R.id.background;
      android.view.View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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

      id = R.id.name;
      android.widget.TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.back_vote_button;
      android.widget.Button backVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (backVoteButton == null) {
        break missingId;
      }

      id = R.id.vote_again_button;
      android.widget.Button voteAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (voteAgainButton == null) {
        break missingId;
      }

      return new FragmentEliminationVotingSuccessBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, background, avatar, title, subtitle, name, progressBar, backVoteButton, voteAgainButton);
    }
    // Example: if avatar is absent, id still equals R.id.avatar, so the message ends in a resource
    // name like ...:id/avatar. The six lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
