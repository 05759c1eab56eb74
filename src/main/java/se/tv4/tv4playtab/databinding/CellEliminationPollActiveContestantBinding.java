/*
 * Exposes the cell_elimination_poll_active_contestant layout as four typed views: an image
 * container, the contestant image, the name text and a SectionProgressBar. Both inflate overloads
 * create the tree from that layout and pass it to bind, which checks each child in turn. The
 * binding is built only when all four exist, and the view types are written fully qualified
 * instead of imported.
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
 * Binds cell_elimination_poll_active_contestant.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellEliminationPollActiveContestantBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Both this container and contestantImage are searched from the root, so the image is found
   * whether or not it sits inside the container.
   */
  @NonNull
  public final android.widget.FrameLayout contestantImageContainer;

  @NonNull
  public final android.widget.ImageView contestantImage;

  @NonNull
  public final android.widget.TextView contestantName;

  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar pageProgressBar;

  private CellEliminationPollActiveContestantBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.FrameLayout contestantImageContainer, @NonNull android.widget.ImageView contestantImage, @NonNull android.widget.TextView contestantName, @NonNull se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar pageProgressBar) {
    this.rootView = rootView;
    this.contestantImageContainer = contestantImageContainer;
    this.contestantImage = contestantImage;
    this.contestantName = contestantName;
    this.pageProgressBar = pageProgressBar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEliminationPollActiveContestantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEliminationPollActiveContestantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent.
    // The addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_elimination_poll_active_contestant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEliminationPollActiveContestantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is container, image, name, then progress bar. The first lookup that returns null
      // ends the block, so later IDs are not searched.
      id = R.id.contestant_image_container;
      android.widget.FrameLayout contestantImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (contestantImageContainer == null) {
        break missingId;
      }

      id = R.id.contestant_image;
      android.widget.ImageView contestantImage = ViewBindings.findChildViewById(rootView, id);
      if (contestantImage == null) {
        break missingId;
      }

      id = R.id.contestant_name;
      android.widget.TextView contestantName = ViewBindings.findChildViewById(rootView, id);
      if (contestantName == null) {
        break missingId;
      }

      id = R.id.page_progress_bar;
      se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar pageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pageProgressBar == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      return new CellEliminationPollActiveContestantBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contestantImageContainer, contestantImage, contestantName, pageProgressBar);
    }
    // For example, if contestant_name is absent, id holds that ID and the message ends with
    // package:id/contestant_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
