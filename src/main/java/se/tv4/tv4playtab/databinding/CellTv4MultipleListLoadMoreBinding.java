/*
 * Wraps the cell_tv4_multiple_list_load_more layout, and its ConstraintLayout root is the only
 * view the binding keeps. Both inflate forms end in bind, which looks up no children, so bind
 * fails only on a null root or a root of another type.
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

  @NonNull
  public static CellTv4MultipleListLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListLoadMoreBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new CellTv4MultipleListLoadMoreBinding((ConstraintLayout) rootView);
  }
}
