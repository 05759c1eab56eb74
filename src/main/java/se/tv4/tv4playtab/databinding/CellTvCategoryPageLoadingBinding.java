/*
 * Binds the cell_tv_category_page_loading layout, which exposes only its ConstraintLayout root. No
 * child views are looked up, so bind checks only that the root is present.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CellTvCategoryPageLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public CellTvCategoryPageLoadingBinding(ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellTvCategoryPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate passes no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvCategoryPageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding to the parent is a separate step, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.cell_tv_category_page_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvCategoryPageLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a ConstraintLayout, or the cast throws.
    return new CellTvCategoryPageLoadingBinding((ConstraintLayout) rootView);
  }
}
