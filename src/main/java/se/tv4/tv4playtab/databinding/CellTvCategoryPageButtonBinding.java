/*
 * Wraps an inflated category-page button layout so callers reach its root and three child views
 * through typed fields instead of repeated lookups. Either inflate overload inflates the layout
 * and passes the result to bind. bind can also be called directly on a view inflated elsewhere. It
 * looks up each child by id and builds the binding, and the first lookup that fails stops it and
 * throws with that id's resource name.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_tv_category_page_button.xml: a focusable button with a label between two optional
 * icons.
 */
public final class CellTvCategoryPageButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView leftButtonImage;

  @NonNull
  public final TextView buttonLabel;

  @NonNull
  public final ImageView rightButtonImage;

  private CellTvCategoryPageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftButtonImage, @NonNull TextView buttonLabel,
      @NonNull ImageView rightButtonImage) {
    this.rootView = rootView;
    // button is the root itself, not a separate child, so button and rootView always refer to the
    // same LinearLayout.
    this.button = rootView;
    this.leftButtonImage = leftButtonImage;
    this.buttonLabel = buttonLabel;
    this.rightButtonImage = rightButtonImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvCategoryPageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvCategoryPageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters.
    // When attachToParent is true the view is added by hand below, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_tv_category_page_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvCategoryPageButtonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a break reports the first missing view. Lookups
    // run in the order left image, label, right image.
    missingId: {
      id = R.id.left_button_image;
      ImageView leftButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonImage == null) {
        break missingId;
      }

      id = R.id.button_label;
      TextView buttonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      id = R.id.right_button_image;
      ImageView rightButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new CellTvCategoryPageButtonBinding((LinearLayout) rootView, leftButtonImage,
          buttonLabel, rightButtonImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
