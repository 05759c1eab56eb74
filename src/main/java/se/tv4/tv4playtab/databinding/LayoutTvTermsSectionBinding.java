/*
 * Binds layout_tv_terms_section, a LinearLayout root with two TextView children, text_view and
 * label. inflate builds the view, and bind looks up text_view then label and stores both with the
 * root in final fields. The first missing one makes bind throw a NullPointerException that names
 * its id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds layout_tv_terms_section.xml: a LinearLayout root with the views its screen looks up.
 */
public final class LayoutTvTermsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView label;

  private LayoutTvTermsSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull TextView label) {
    this.rootView = rootView;
    this.textView = textView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvTermsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvTermsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params to the inflated root; the addView below attaches it when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tv_terms_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvTermsSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each find assigns id first, so after a break id points at the lookup that returned null, for
    // example R.id.label when only text_view exists.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children are found.
      return new LayoutTvTermsSectionBinding((LinearLayout) rootView, textView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
