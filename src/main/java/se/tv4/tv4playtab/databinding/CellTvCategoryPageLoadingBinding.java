package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has no child fields, so the layout is reached only through getRoot.
 */
public final class CellTvCategoryPageLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public CellTvCategoryPageLoadingBinding(ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
