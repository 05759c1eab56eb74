/*
 * Binds the activity_trailer_player layout into a holder with a close control, a media3 PlayerView
 * and a loading indicator under a ConstraintLayout root. Callers inflate through either overload,
 * and both end in bind. bind resolves the three ids in order and throws, naming the first absent
 * one.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_trailer_player.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityTrailerPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  /**
   * The only field here typed beyond View, so player methods can be called on it without a cast.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View loadingIndicator;

  private ActivityTrailerPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton, @NonNull PlayerView playerView, @NonNull View loadingIndicator) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.playerView = playerView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrailerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailerPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The two-argument overload reaches this with a null parent, so the layout is inflated without
    // parent layout parameters.
    View root = inflater.inflate(R.layout.activity_trailer_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrailerPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The generic lookup returns whatever view holds this id. The assignment to PlayerView makes
      // a view of a mismatched class fail with a ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new ActivityTrailerPlayerBinding((ConstraintLayout) rootView, closeButton, playerView, loadingIndicator);
    }
    // Reached only through a break, so id here is always the last one assigned before the failing
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
