/*
 * Wraps layout_spinner, a FrameLayout root with a spinner_progress bar inside. bind reuses the
 * root itself as the background field and searches only for the progress bar, so that bar is the
 * sole view whose absence it can report.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds layout_spinner.xml: a dimmed frame over the screen with a progress bar in its middle.
 */
public final class LayoutSpinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ProgressBar spinnerProgress;

  private LayoutSpinnerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background, @NonNull ProgressBar spinnerProgress) {
    this.rootView = rootView;
    this.background = background;
    this.spinnerProgress = spinnerProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is the root cast to FrameLayout, so background and getRoot return the same
      // object and no id lookup can fail for it. A root that is not a FrameLayout throws
      // ClassCastException here, before any lookup.
      FrameLayout background = (FrameLayout) rootView;

      // id is assigned only here, so the error path below can only name spinner_progress.
      id = R.id.spinner_progress;
      ProgressBar spinnerProgress = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProgress == null) {
        break missingId;
      }

      return new LayoutSpinnerBinding((FrameLayout) rootView, background, spinnerProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
