/*
 * Inflates the cell_tv_category_panel_loading layout and wraps its ConstraintLayout root after
 * checking that the layout contains the spinner_progress view. There is no bind method and no
 * attach option; the parent only informs layout params.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellTvCategoryPanelLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public CellTvCategoryPanelLoadingBinding(ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static CellTvCategoryPanelLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.cell_tv_category_panel_loading, parent, false);

    // The spinner is looked up only to confirm it exists; the binding keeps just the root.
    ProgressBar loadingSpinner = ViewBindings.findChildViewById(root, R.id.spinner_progress);
    if (loadingSpinner == null) {
      String resourceName = root.getResources().getResourceName(R.id.spinner_progress);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new CellTvCategoryPanelLoadingBinding((ConstraintLayout) root);
  }
}
