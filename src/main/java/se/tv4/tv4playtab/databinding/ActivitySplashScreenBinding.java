/*
 * Binds activity_splash_screen, which has no child views to look up, so bind only checks the root
 * and casts it to ConstraintLayout.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The only null check here. With no id to look up there is no resource name to report, so the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails this cast with ClassCastException, not the missing-view
    // NullPointerException used in the other bindings.
    return new ActivitySplashScreenBinding((ConstraintLayout) rootView);
  }
}
