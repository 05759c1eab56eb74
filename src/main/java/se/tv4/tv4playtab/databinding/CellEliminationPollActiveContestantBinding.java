package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_elimination_poll_active_contestant.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellEliminationPollActiveContestantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contestantName;

  @NonNull
  public final View contestantImageContainer;

  private CellEliminationPollActiveContestantBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contestantName, @NonNull View contestantImageContainer) {
    this.rootView = rootView;
    this.contestantName = contestantName;
    this.contestantImageContainer = contestantImageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEliminationPollActiveContestantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEliminationPollActiveContestantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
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
      id = R.id.contestant_name;
      TextView contestantName = ViewBindings.findChildViewById(rootView, id);
      if (contestantName == null) {
        break missingId;
      }

      id = R.id.contestant_image_container;
      View contestantImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (contestantImageContainer == null) {
        break missingId;
      }

      return new CellEliminationPollActiveContestantBinding((ConstraintLayout) rootView, contestantName, contestantImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
