package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the season selector cell's root layout and the TextView that shows the season.
 */
public final class CellCdpSeasonSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView seasonText;

  /**
   * getRoot returns rootView; seasonText is stored as given.
   */
  public CellCdpSeasonSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seasonText) {
    this.rootLayout = rootView;
    this.seasonText = seasonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
