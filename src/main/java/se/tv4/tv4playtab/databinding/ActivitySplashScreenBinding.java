package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the splash screen's root layout. getRoot returns the ConstraintLayout given here.
 */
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

}
