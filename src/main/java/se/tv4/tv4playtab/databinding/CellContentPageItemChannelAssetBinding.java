package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.Tv4BasicChannelCard;

/**
 * Holds the channel asset cell's root FrameLayout and the channel card it wraps.
 */
public final class CellContentPageItemChannelAssetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Tv4BasicChannelCard channelCard;

  /**
   * getRoot returns rootView; channelCard is stored as given.
   */
  public CellContentPageItemChannelAssetBinding(@NonNull FrameLayout rootView,
      @NonNull Tv4BasicChannelCard channelCard) {
    this.rootLayout = rootView;
    this.channelCard = channelCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
