/*
 * Holds the survey poll cell's children: the image and its gradient, the title texts, the result
 * text container with its own texts, a background view, the options RecyclerView and the vote
 * button. Callers get an instance from either inflate overload or by calling bind on an already
 * inflated view, and every path ends in bind. bind finds the ten children one by one, in the order
 * the fields are declared, and builds the binding only when all are found. The first ID not found
 * becomes the message of a NullPointerException. Several children are typed as plain View, so
 * callers see only View methods on them.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_cdp_survey_poll.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellCdpSurveyPollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageGradient;

  @NonNull
  public final View image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View resultTextContainer;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultSubtitle;

  @NonNull
  public final View background;

  /**
   * Bound as a RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final Button voteButton;

  /**
   * Assigns the ten references as given; only bind calls it, so none of them is null.
   */
  private CellCdpSurveyPollBinding(@NonNull ConstraintLayout rootView, @NonNull View imageGradient, @NonNull View image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull View resultTextContainer, @NonNull TextView resultTitle, @NonNull TextView resultSubtitle, @NonNull View background, @NonNull RecyclerView optionList, @NonNull Button voteButton) {
    this.rootView = rootView;
    this.imageGradient = imageGradient;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.resultTextContainer = resultTextContainer;
    this.resultTitle = resultTitle;
    this.resultSubtitle = resultSubtitle;
    this.background = background;
    this.optionList = optionList;
    this.voteButton = voteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCdpSurveyPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpSurveyPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false here keeps inflate returning the new root; the optional attach follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_cdp_survey_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpSurveyPollBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it is the first one that failed.
    int id;
    missingId: {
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

      id = R.id.result_text_container;
      View resultTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultTextContainer == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.result_subtitle;
      TextView resultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resultSubtitle == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // If the view with this ID is not a RecyclerView, this assignment throws ClassCastException,
      // because the generic result is cast to the variable's type.
      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.vote_button;
      Button voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a ConstraintLayout.
      return new CellCdpSurveyPollBinding((ConstraintLayout) rootView, imageGradient, image, title, subtitle, resultTextContainer, resultTitle, resultSubtitle, background, optionList, voteButton);
    }
    // Reached only after a break; the resource name makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
