/*
 * Exposes the six views of live_playable_card as typed final fields, using the same ids that
 * LiveChannelCardBinding reads from its own layout. Inflation creates the tree and passes its root
 * to bind. bind searches for the six ids in field order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds live_playable_card.xml: the player container, the cover over it, the mute toggle with its two
 * volume icons and a progress bar.
 */
public final class LivePlayableCardBinding implements ViewBinding {
  /**
   * Holds the root given to bind, already cast, so getRoot needs no further lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final FrameLayout muteToggle;

  @NonNull
  public final View volumeOff;

  @NonNull
  public final View volumeOn;

  @NonNull
  public final ProgressBar progressBar;

  private LivePlayableCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout playerContainer,
      @NonNull FrameLayout coverLayout, @NonNull FrameLayout muteToggle, @NonNull View volumeOff,
      @NonNull View volumeOn, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.coverLayout = coverLayout;
    this.muteToggle = muteToggle;
    this.volumeOff = volumeOff;
    this.volumeOn = volumeOn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlayableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached card: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only shapes layout params;
    // attachToParent must come with a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.live_playable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayableCardBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before searching, so breaking out leaves id on the first missing
    // view. With only volume_on absent, the first four views are found, id is R.id.volume_on and
    // progress_bar is not searched.
    missingId: {
      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.mute_toggle;
      FrameLayout muteToggle = ViewBindings.findChildViewById(rootView, id);
      if (muteToggle == null) {
        break missingId;
      }

      id = R.id.volume_off;
      View volumeOff = ViewBindings.findChildViewById(rootView, id);
      if (volumeOff == null) {
        break missingId;
      }

      id = R.id.volume_on;
      View volumeOn = ViewBindings.findChildViewById(rootView, id);
      if (volumeOn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new LivePlayableCardBinding((ConstraintLayout) rootView, playerContainer, coverLayout, muteToggle,
          volumeOff, volumeOn, progressBar);
    }
    // Maps the id back to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
