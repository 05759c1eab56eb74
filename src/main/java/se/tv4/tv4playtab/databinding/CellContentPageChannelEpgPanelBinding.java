package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the channel EPG panel's root ConstraintLayout and the RecyclerView that lists the EPG
 * entries.
 */
public final class CellContentPageChannelEpgPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView epgList;

  /**
   * getRoot returns rootView; epgList is stored as given.
   */
  public CellContentPageChannelEpgPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView epgList) {
    this.rootLayout = rootView;
    this.epgList = epgList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
