/*
 * Builds a typed view holder for the cell_survey_poll_result_item layout: a LinearLayout root and
 * ten required children, namely two ConstraintLayouts, four ImageViews, three TextViews and a
 * ProgressBar. Both inflate forms end in bind, and bind is the only caller of the private
 * constructor, so every instance has passed the full lookup. The root is reached through getRoot,
 * and the children are public final fields set once.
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
 * Binds cell_survey_poll_result_item.xml: a LinearLayout root with the views its screen looks up.
 */
public final class CellSurveyPollResultItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout surveyOptionContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final android.widget.ImageView leadingImage;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView valueText;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView percent;

  @NonNull
  public final android.widget.ImageView trailingImage;

  @NonNull
  public final android.widget.ImageView checked;

  /**
   * Private, so instances come only from bind, which passes the children in the order the fields
   * are declared.
   */
  private CellSurveyPollResultItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout surveyOptionContainer, @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout, @NonNull android.widget.ImageView leadingImage, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView valueText, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.TextView percent, @NonNull android.widget.ImageView trailingImage, @NonNull android.widget.ImageView checked) {
    this.rootView = rootView;
    this.surveyOptionContainer = surveyOptionContainer;
    this.contentLayout = contentLayout;
    this.leadingImage = leadingImage;
    this.image = image;
    this.titleText = titleText;
    this.valueText = valueText;
    this.progressBar = progressBar;
    this.percent = percent;
    this.trailingImage = trailingImage;
    this.checked = checked;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSurveyPollResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSurveyPollResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_survey_poll_result_item, parent, false);
    if (attachToParent) {
      // The root joins parent before bind checks the children, so a missing child throws with the
      // root already added. A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSurveyPollResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so id always holds the first
    // missing child and the later children are not searched.
    missingId: {
      id = R.id.survey_option_container;
      androidx.constraintlayout.widget.ConstraintLayout surveyOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyOptionContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      androidx.constraintlayout.widget.ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.leading_image;
      android.widget.ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_text;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      android.widget.TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.percent;
      android.widget.TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      android.widget.ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      id = R.id.checked;
      android.widget.ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new CellSurveyPollResultItemBinding((android.widget.LinearLayout) rootView, surveyOptionContainer, contentLayout, leadingImage, image, titleText, valueText, progressBar, percent, trailingImage, checked);
    }
    // For example, if progress_bar is absent, the first six lookups succeed, id is
    // R.id.progress_bar at the break, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
