/*
 * Gives typed access to the root of the activity_portability layout and its two views with ids.
 * inflate creates the tree and defers to bind, which requires both ids to be present and throws on
 * the first that is not.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_portability.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityPortabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast if they need an API of a more specific class.
   */
  @NonNull
  public final View urlButton;

  @NonNull
  public final View continueWatching2;

  private ActivityPortabilityBinding(@NonNull ConstraintLayout rootView, @NonNull View urlButton, @NonNull View continueWatching2) {
    this.rootView = rootView;
    this.urlButton = urlButton;
    this.continueWatching2 = continueWatching2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_portability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortabilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // url_button is searched first; if it is absent, the error names it and continue_watching2
      // is not looked up at all.
      id = R.id.url_button;
      View urlButton = ViewBindings.findChildViewById(rootView, id);
      if (urlButton == null) {
        break missingId;
      }

      id = R.id.continue_watching2;
      View continueWatching2 = ViewBindings.findChildViewById(rootView, id);
      if (continueWatching2 == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // surfaces as a ClassCastException instead of the missing-id error.
      return new ActivityPortabilityBinding((ConstraintLayout) rootView, urlButton, continueWatching2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
