package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;

/**
 * Holds the label cell. There is no inflate method here, so the constructor receives both views
 * from the caller.
 */
public final class CellSideContentLabelCdpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4Label label;

  public CellSideContentLabelCdpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4Label label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
