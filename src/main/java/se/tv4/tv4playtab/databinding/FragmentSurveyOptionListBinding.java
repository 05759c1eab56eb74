package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_survey_option_list.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentSurveyOptionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contestantList;

  @NonNull
  public final View background;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View message;

  @NonNull
  public final View votesLeft;

  @NonNull
  public final TextView name;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View backVoteButton;

  @NonNull
  public final View voteAgainButton;

  @NonNull
  public final View imageGradient;

  @NonNull
  public final View image;

  @NonNull
  public final View optionList;

  @NonNull
  public final TextView button;

  private FragmentSurveyOptionListBinding(@NonNull ConstraintLayout rootView, @NonNull View contestantList, @NonNull View background, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView avatar, @NonNull View message, @NonNull View votesLeft, @NonNull TextView name, @NonNull View progressBar, @NonNull View backVoteButton, @NonNull View voteAgainButton, @NonNull View imageGradient, @NonNull View image, @NonNull View optionList, @NonNull TextView button) {
    this.rootView = rootView;
    this.contestantList = contestantList;
    this.background = background;
    this.title = title;
    this.subtitle = subtitle;
    this.avatar = avatar;
    this.message = message;
    this.votesLeft = votesLeft;
    this.name = name;
    this.progressBar = progressBar;
    this.backVoteButton = backVoteButton;
    this.voteAgainButton = voteAgainButton;
    this.imageGradient = imageGradient;
    this.image = image;
    this.optionList = optionList;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyOptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyOptionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contestant_list;
      View contestantList = ViewBindings.findChildViewById(rootView, id);
      if (contestantList == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.votes_left;
      View votesLeft = ViewBindings.findChildViewById(rootView, id);
      if (votesLeft == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.back_vote_button;
      View backVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (backVoteButton == null) {
        break missingId;
      }

      id = R.id.vote_again_button;
      View voteAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (voteAgainButton == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      View imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.option_list;
      View optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new FragmentSurveyOptionListBinding((ConstraintLayout) rootView, contestantList, background, title, subtitle, avatar, message, votesLeft, name, progressBar, backVoteButton, voteAgainButton, imageGradient, image, optionList, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
