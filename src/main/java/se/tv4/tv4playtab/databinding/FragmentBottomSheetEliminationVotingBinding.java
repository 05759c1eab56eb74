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
 * Binds fragment_bottom_sheet_elimination_voting.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentBottomSheetEliminationVotingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View confirm;

  @NonNull
  public final View discardVote;

  @NonNull
  public final TextView question;

  @NonNull
  public final View timer;

  @NonNull
  public final TextView info;

  @NonNull
  public final View progress;

  private FragmentBottomSheetEliminationVotingBinding(@NonNull ConstraintLayout rootView, @NonNull View confirm, @NonNull View discardVote, @NonNull TextView question, @NonNull View timer, @NonNull TextView info, @NonNull View progress) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.discardVote = discardVote;
    this.question = question;
    this.timer = timer;
    this.info = info;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEliminationVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEliminationVotingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_elimination_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEliminationVotingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      View confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.discard_vote;
      View discardVote = ViewBindings.findChildViewById(rootView, id);
      if (discardVote == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.timer;
      View timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentBottomSheetEliminationVotingBinding((ConstraintLayout) rootView, confirm, discardVote, question, timer, info, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
