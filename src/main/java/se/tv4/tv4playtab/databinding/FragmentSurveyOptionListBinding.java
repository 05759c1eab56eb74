/*
 * Gives the survey option-list screen typed access to its title, subtitle, image, gradient
 * overlay, option list, action button and back button. A binding is obtained by inflating
 * fragment_survey_option_list through either inflate overload or by passing an existing root to
 * bind. Both paths meet in bind, which resolves the seven ids in a fixed order and builds the
 * binding only when all of them are found.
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
 * Binds fragment_survey_option_list.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentSurveyOptionListBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.view.View imageGradient;

  @NonNull
  public final android.widget.ImageView image;

  /**
   * Typed as the app's own TV4BasicListView, so bind's lookup succeeds only if the view with this
   * id has that type or a subtype in the layout.
   */
  @NonNull
  public final se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView optionList;

  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.widget.ImageButton backButton;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees that none of
   * these arguments is null.
   */
  private FragmentSurveyOptionListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull android.view.View imageGradient, @NonNull android.widget.ImageView image, @NonNull se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView optionList, @NonNull android.widget.Button button, @NonNull android.widget.ImageButton backButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.imageGradient = imageGradient;
    this.image = image;
    this.optionList = optionList;
    this.button = button;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyOptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so inflation can read its layout params; attaching happens
    // separately below and calls addView on parent, which therefore must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_survey_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyOptionListBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup jumps past the return to the throw, leaving id set to that
    // view's id; if title and subtitle resolve but image_gradient does not, the error names
    // image_gradient and no later id is checked.
    missingId: {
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

      id = R.id.option_list;
      se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.button;
      android.widget.Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.back_button;
      android.widget.ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Casting here means a root of any type other than ConstraintLayout raises
      // ClassCastException after all seven lookups have already succeeded.
      return new FragmentSurveyOptionListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, title, subtitle, imageGradient, image, optionList, button, backButton);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message is
    // readable; the NullPointerException reports a layout that lacks a required view, not a null
    // argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
