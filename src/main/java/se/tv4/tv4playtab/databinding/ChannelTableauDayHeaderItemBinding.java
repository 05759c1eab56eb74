package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChannelTableauDayHeaderItemBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView dayText;

  public ChannelTableauDayHeaderItemBinding(ConstraintLayout rootLayout,
      TextView dayText) {
    this.rootLayout = rootLayout;
    this.dayText = dayText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
