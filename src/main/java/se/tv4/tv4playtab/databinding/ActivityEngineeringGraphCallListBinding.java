package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the graph call list screen's root layout and the RecyclerView that shows the calls.
 */
public final class ActivityEngineeringGraphCallListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView callList;

  /**
   * getRoot returns rootView, which is the ConstraintLayout passed in here.
   */
  public ActivityEngineeringGraphCallListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView callList) {
    this.rootLayout = rootView;
    this.callList = callList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
