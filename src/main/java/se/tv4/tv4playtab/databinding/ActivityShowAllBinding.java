package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the show-all screen's root LinearLayout and the nested toolbar binding.
 */
public final class ActivityShowAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  /**
   * getRoot returns rootView; the toolbar is reached through toolbarBinding.
   */
  public ActivityShowAllBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding toolbarBinding) {
    this.rootLayout = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
