/*
 * Wraps layout_search_background, whose root is a FrameLayout holding one required child with id
 * background. inflate produces the view tree, and bind finds that child and stores it with the
 * root. The only failure bind reports by name is that child being absent.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds layout_search_background.xml: a FrameLayout root with the views its screen looks up.
 */
public final class LayoutSearchBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  private LayoutSearchBackgroundBinding(@NonNull FrameLayout rootView, @NonNull View background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honoured by addView below, not by the inflater, so the returned root is
    // the layout's own view.
    View root = inflater.inflate(R.layout.layout_search_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, reaching the error below always means background was missing.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new LayoutSearchBackgroundBinding((FrameLayout) rootView, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
