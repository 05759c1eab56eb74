package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root of the load-more cell. No child views are exposed or required by this
 * binding.
 */
public final class CellTv4MultipleListLoadMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CellTv4MultipleListLoadMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
