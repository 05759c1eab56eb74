package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the web view screen's root CoordinatorLayout and the nested toolbar binding.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  /**
   * getRoot returns rootView; the toolbar is reached through toolbarBinding.
   */
  public ActivityWebViewBinding(@NonNull CoordinatorLayout rootView,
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
