/*
 * Binds the elimination bottom sheet for a spent vote budget: an avatar, title, subtitle and name
 * text views, a section progress bar and one action button under a ConstraintLayout root. The
 * inflate overloads inflate the layout and route through bind. bind resolves the six ids in order
 * and constructs the binding only when all are found. The first missing id ends bind with an
 * exception naming it, and later ids are never looked up.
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
 * Binds fragment_bottom_sheet_elimination_vote_budget_spent.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentBottomSheetEliminationVoteBudgetSpentBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView name;

  /**
   * The view under progress_bar must be a SectionProgressBar or a subclass, or this lookup throws
   * ClassCastException.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar;

  /**
   * This binding exposes a single button, actionButton, and no cancel button.
   */
  @NonNull
  public final android.widget.Button actionButton;

  private FragmentBottomSheetEliminationVoteBudgetSpentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull android.widget.TextView name, @NonNull se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar, @NonNull android.widget.Button actionButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.name = name;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEliminationVoteBudgetSpentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEliminationVoteBudgetSpentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so parent contributes only layout parameters. A
    // requested attach is done by the addView below, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_elimination_vote_budget_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEliminationVoteBudgetSpentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // For example, if avatar resolves but title does not, id is R.id.title at the break and the
      // message names title.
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

      id = R.id.action_button;
      android.widget.Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; every child is non-null here.
      return new FragmentBottomSheetEliminationVoteBudgetSpentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, avatar, title, subtitle, name, progressBar, actionButton);
    }
    // Reached only by a break; getResourceName maps the failing id to its resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
