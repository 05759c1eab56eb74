package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the font preview screen's root LinearLayout and the nested toolbar binding. The toolbar is
 * reached through toolbarBinding.
 */
public final class ActivityEngineeringFontPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  /**
   * Both arguments are stored as given; getRoot returns rootView.
   */
  public ActivityEngineeringFontPreviewBinding(@NonNull LinearLayout rootView,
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
