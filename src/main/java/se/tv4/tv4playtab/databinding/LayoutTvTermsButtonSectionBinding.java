/*
 * Binds layout_tv_terms_button_section, a LinearLayout root with a title_view text and a button.
 * inflate creates the view, and bind finds both children, title_view first, and stores them with
 * the root. If either is absent, bind throws a NullPointerException naming the first absent id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds layout_tv_terms_button_section.xml: a LinearLayout root with the views its screen looks up.
 */
public final class LayoutTvTermsButtonSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button button;

  private LayoutTvTermsButtonSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull Button button) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvTermsButtonSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvTermsButtonSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through the inflater. When attachToParent is true the root is added below, so
    // a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.layout_tv_terms_button_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvTermsButtonSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached once title_view was found; if button is then missing, id names button in the
      // error.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new LayoutTvTermsButtonSectionBinding((LinearLayout) rootView, titleView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
