/*
 * A view binding built only through bind from an existing root, with no inflate method. It keeps
 * two TextViews under a ConstraintLayout root and requires both to be found. Otherwise it throws
 * NullPointerException with the resource name of the first id that is missing.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class LayoutBigScreenAccountTitleAndTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id secondary_label.
   */
  @NonNull
  public final TextView textView;

  /**
   * Filled from the view with id footer_text.
   */
  @NonNull
  public final TextView titleView;

  public LayoutBigScreenAccountTitleAndTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigScreenAccountTitleAndTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // secondary_label is checked first, so when both views are absent its name is the one
      // reported.
      id = R.id.secondary_label;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a break from here names footer_text.
      id = R.id.footer_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutBigScreenAccountTitleAndTextBinding((ConstraintLayout) rootView, textView,
          titleView);
    }
    // The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
