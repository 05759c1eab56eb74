/*
 * Exposes the views of the survey result screen: a result list, result title and subtitle, a close
 * button, an image with its gradient and title container, a plain title and subtitle pair, and a
 * switch-fragment view. Callers inflate fragment_survey_result_list through either inflate
 * overload or hand an existing root to bind. bind looks up all ten ids in declaration order and
 * either returns a fully populated binding or throws naming the first id it could not find.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_survey_result_list.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentSurveyResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared only as View, so any button-specific calls need a cast by the caller.
   */
  @NonNull
  public final View closeResultsButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultSubtitle;

  @NonNull
  public final View imageTitleContainer;

  /**
   * Bound from R.id.subtitle, a different id from result_subtitle; the two fields refer to
   * separate views.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View switchFragment;

  @NonNull
  public final View imageGradient;

  /**
   * Unlike the option-list screen, this image is held as a plain View, so ImageView methods
   * require a cast.
   */
  @NonNull
  public final View image;

  @NonNull
  public final TextView title;

  /**
   * Field order matches bind's lookup order; the parameters are positional, so reordering them
   * without reordering the call in bind would silently swap views of the same type.
   */
  private FragmentSurveyResultListBinding(@NonNull ConstraintLayout rootView, @NonNull View closeResultsButton, @NonNull RecyclerView resultList, @NonNull TextView resultTitle, @NonNull TextView resultSubtitle, @NonNull View imageTitleContainer, @NonNull TextView subtitle, @NonNull View switchFragment, @NonNull View imageGradient, @NonNull View image, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeResultsButton = closeResultsButton;
    this.resultList = resultList;
    this.resultTitle = resultTitle;
    this.resultSubtitle = resultSubtitle;
    this.imageTitleContainer = imageTitleContainer;
    this.subtitle = subtitle;
    this.switchFragment = switchFragment;
    this.imageGradient = imageGradient;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps inflation from attaching, which lets the null-parent overload share
    // this path; the manual addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyResultListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the throw below with id still naming that view, so
    // the first missing id in this sequence is the one reported; for example, with all views
    // before switch_fragment present, the message names switch_fragment.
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

      id = R.id.switch_fragment;
      View switchFragment = ViewBindings.findChildViewById(rootView, id);
      if (switchFragment == null) {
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

      // All ten views are known to be non-null here; only the root cast can still fail, with
      // ClassCastException, if the root is not a ConstraintLayout.
      return new FragmentSurveyResultListBinding((ConstraintLayout) rootView, closeResultsButton, resultList, resultTitle, resultSubtitle, imageTitleContainer, subtitle, switchFragment, imageGradient, image, title);
    }
    // Reached only through a break, so id always holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
