package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root layout with its title TextView.
 */
public final class CellTvMyListTitleBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public CellTvMyListTitleBinding(ConstraintLayout rootLayout,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
