package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the fallback player screen's root FrameLayout and its media3 PlayerView.
 */
public final class ActivityTvFallbackPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PlayerView playerView;

  /**
   * getRoot returns rootView; playerView is stored as given.
   */
  public ActivityTvFallbackPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView playerView) {
    this.rootLayout = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
