/*
 * Wraps the survey result list layout, giving typed access to the image and title block, the
 * result heading texts, a frame for switching content, the result list and the close control.
 * Either inflate overload inflates the layout and hands the root to bind. bind resolves eleven
 * views in a fixed order and returns a binding only when all of them are found under a
 * ConstraintLayout root. Otherwise it throws, naming the first missing id.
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
 * Binds fragment_tv_survey_result_list.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvSurveyResultListBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; bind's cast means a root that is not a ConstraintLayout fails
   * with ClassCastException.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.LinearLayout imageTitleContainer;

  @NonNull
  public final android.view.View imageGradient;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView resultTitle;

  @NonNull
  public final android.widget.TextView resultSubtitle;

  @NonNull
  public final android.widget.FrameLayout switchFragment;

  @NonNull
  public final se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView resultList;

  @NonNull
  public final android.widget.LinearLayout closeResultsButton;

  @NonNull
  public final android.widget.ImageView closeIcon;

  /**
   * Private so an instance exists only after bind has found all eleven views, which keeps every
   * public field non-null.
   */
  private FragmentTvSurveyResultListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.LinearLayout imageTitleContainer, @NonNull android.view.View imageGradient, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull android.widget.TextView resultTitle, @NonNull android.widget.TextView resultSubtitle, @NonNull android.widget.FrameLayout switchFragment, @NonNull se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView resultList, @NonNull android.widget.LinearLayout closeResultsButton, @NonNull android.widget.ImageView closeIcon) {
    this.rootView = rootView;
    this.imageTitleContainer = imageTitleContainer;
    this.imageGradient = imageGradient;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.resultTitle = resultTitle;
    this.resultSubtitle = resultSubtitle;
    this.switchFragment = switchFragment;
    this.resultList = resultList;
    this.closeResultsButton = closeResultsButton;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSurveyResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSurveyResultListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps attachment under this method's control; parent only shapes layout
    // params, and attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tv_survey_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSurveyResultListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of this block carries the missing id straight
    // to the throw below without any extra bookkeeping.
    missingId: {
      // Lookups run from the top of this list down, and the first one that returns null decides
      // the reported id even when later ones would also be missing.
      id = R.id.image_title_container;
      android.widget.LinearLayout imageTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageTitleContainer == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      android.view.View imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      id = R.id.result_title;
      android.widget.TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.result_subtitle;
      android.widget.TextView resultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resultSubtitle == null) {
        break missingId;
      }

      id = R.id.switch_fragment;
      // The found view is cast to FrameLayout on assignment, so this id must sit on a FrameLayout
      // or subclass in the layout, or bind fails here with ClassCastException.
      android.widget.FrameLayout switchFragment = ViewBindings.findChildViewById(rootView, id);
      if (switchFragment == null) {
        break missingId;
      }

      id = R.id.result_list;
      se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.close_results_button;
      // The close control is held as a LinearLayout, with its icon looked up separately as
      // close_icon, so both ids must be present for bind to succeed.
      android.widget.LinearLayout closeResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeResultsButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      android.widget.ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new FragmentTvSurveyResultListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageTitleContainer, imageGradient, image, title, subtitle, resultTitle, resultSubtitle, switchFragment, resultList, closeResultsButton, closeIcon);
    }
    // Example: with image_title_container through result_subtitle found but switch_fragment
    // absent, id is still switch_fragment and the message ends with a name of the form
    // package:id/switch_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
