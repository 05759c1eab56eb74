/*
 * Binds a live channel card layout: a ConstraintLayout root with a player view, a cover view and a
 * progress view, all required. inflate creates the root, optionally attaches it and passes it to
 * bind. bind finds the three children in that order and builds the binding, or throws with the
 * name of the first id not found.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.nordicplayer.view.NordicPlayerView;
import se.tv4.tv4playtab.R;

/**
 * Binds tv_live_channel_card.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class TvLiveChannelCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the player view class so callers can use it without a cast. coverLayout and
   * progressBar are plain View, so only View methods are available on them without casting.
   */
  @NonNull
  public final NordicPlayerView playerView;

  @NonNull
  public final View coverLayout;

  @NonNull
  public final View progressBar;

  private TvLiveChannelCardBinding(@NonNull ConstraintLayout rootView, @NonNull NordicPlayerView playerView, @NonNull View coverLayout, @NonNull View progressBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.coverLayout = coverLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvLiveChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvLiveChannelCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false so the returned view is the layout root that bind casts; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_live_channel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvLiveChannelCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run player_view, cover_layout, progress_bar. For example, if only progress_bar is
    // absent, the first two succeed and the error names progress_bar.
    missingId: {
      id = R.id.player_view;
      NordicPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      View coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new TvLiveChannelCardBinding((ConstraintLayout) rootView, playerView, coverLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
