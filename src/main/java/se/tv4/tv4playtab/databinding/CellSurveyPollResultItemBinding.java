package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one poll result row. The root is a LinearLayout and the content sits in a nested
 * ConstraintLayout.
 */
public final class CellSurveyPollResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView trailingImage;

  @NonNull
  public final TextView valueText;

  /**
   * The parameter order follows the lookup order in inflate, not the order of the fields. Swapping
   * two arguments of the same type (the two ImageViews, or the two TextViews) compiles but binds
   * the wrong views.
   */
  public CellSurveyPollResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leadingImage, @NonNull ImageView trailingImage,
      @NonNull TextView titleText, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leadingImage = leadingImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.trailingImage = trailingImage;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSurveyPollResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is not attached to parent. The caller adds it.
    View rootView = inflater.inflate(2131624090, parent, false);
    int id;
    // The lookups run in order and stop at the first missing view. id always holds the ID being
    // checked, so the error names the first one absent.
    missingId: {
      id = 2131427754;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = 2131428276;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      id = 2131428878;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428959;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131429220;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131429299;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131429305;
      // The barrier is not kept in the binding, but the layout must still contain it or inflate
      // throws.
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      // This cast assumes the layout root is a LinearLayout.
      return new CellSurveyPollResultItemBinding((LinearLayout) rootView, leadingImage,
          trailingImage, titleText, progressBar, contentLayout, valueText);
    }
    // This is reached only after a failed lookup. It reports the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
