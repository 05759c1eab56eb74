/*
 * Gives the elimination all-budget-spent screen typed access to its background, avatar image,
 * message, votes-left and name texts, a SectionProgressBar and a back-vote button. Types are
 * written fully qualified instead of imported. inflate builds the layout and defers to bind, which
 * looks the seven views up in order and throws at the first one absent. A returned binding
 * therefore has every field set. Nothing is stored beyond the references.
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
 * Binds fragment_elimination_all_budget_spent.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentEliminationAllBudgetSpentBinding implements ViewBinding {
  /**
   * Fully qualified, like the other view types here, since ConstraintLayout is not imported in
   * this class.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.view.View background;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView votesLeft;

  @NonNull
  public final android.widget.TextView name;

  /**
   * A custom view from another package; its declared type must match the view at progress_bar, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar;

  @NonNull
  public final android.widget.Button backVoteButton;

  private FragmentEliminationAllBudgetSpentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View background, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView message, @NonNull android.widget.TextView votesLeft, @NonNull android.widget.TextView name, @NonNull se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar, @NonNull android.widget.Button backVoteButton) {
    this.rootView = rootView;
    this.background = background;
    this.avatar = avatar;
    this.message = message;
    this.votesLeft = votesLeft;
    this.name = name;
    this.progressBar = progressBar;
    this.backVoteButton = backVoteButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEliminationAllBudgetSpentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEliminationAllBudgetSpentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attaching happens below only on request, so attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_elimination_all_budget_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEliminationAllBudgetSpentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup; because lookups run in this order, a layout missing both
      // background and avatar reports background.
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

      id = R.id.message;
      android.widget.TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.votes_left;
      android.widget.TextView votesLeft = ViewBindings.findChildViewById(rootView, id);
      if (votesLeft == null) {
        break missingId;
      }

      id = R.id.name;
      android.widget.TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById is generic, so the cast to SectionProgressBar happens on this
      // assignment.
      se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.back_vote_button;
      android.widget.Button backVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (backVoteButton == null) {
        break missingId;
      }

      // All seven locals were null-checked above, which is what makes the NonNull fields hold.
      return new FragmentEliminationAllBudgetSpentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, background, avatar, message, votesLeft, name, progressBar, backVoteButton);
    }
    // id still holds the value set just before the failed lookup, for example R.id.votes_left when
    // message was found but votes_left was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
