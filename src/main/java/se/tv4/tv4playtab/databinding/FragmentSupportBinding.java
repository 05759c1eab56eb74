package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout with a single RecyclerView, exposed as supportList.
 */
public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView supportList;

  public FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView supportList) {
    this.rootView = rootView;
    this.supportList = supportList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
