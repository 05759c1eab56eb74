package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_survey_result_list.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvSurveyResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View closeResultsButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View switchFragment;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultSubtitle;

  @NonNull
  public final View imageTitleContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View imageGradient;

  @NonNull
  public final View image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeIcon;

  private FragmentTvSurveyResultListBinding(@NonNull ConstraintLayout rootView, @NonNull View closeResultsButton, @NonNull RecyclerView resultList, @NonNull View switchFragment, @NonNull TextView resultTitle, @NonNull TextView resultSubtitle, @NonNull View imageTitleContainer, @NonNull TextView subtitle, @NonNull View imageGradient, @NonNull View image, @NonNull TextView title, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.closeResultsButton = closeResultsButton;
    this.resultList = resultList;
    this.switchFragment = switchFragment;
    this.resultTitle = resultTitle;
    this.resultSubtitle = resultSubtitle;
    this.imageTitleContainer = imageTitleContainer;
    this.subtitle = subtitle;
    this.imageGradient = imageGradient;
    this.image = image;
    this.title = title;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSurveyResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSurveyResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_survey_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSurveyResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_results_button;
      View closeResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeResultsButton == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.switch_fragment;
      View switchFragment = ViewBindings.findChildViewById(rootView, id);
      if (switchFragment == null) {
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

      id = R.id.image_title_container;
      View imageTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageTitleContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new FragmentTvSurveyResultListBinding((ConstraintLayout) rootView, closeResultsButton, resultList, switchFragment, resultTitle, resultSubtitle, imageTitleContainer, subtitle, imageGradient, image, title, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
