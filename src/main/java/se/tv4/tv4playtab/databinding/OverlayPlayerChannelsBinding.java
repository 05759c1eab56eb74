/*
 * Wraps the overlay_player_channels layout, exposing its channel RecyclerView and title view once
 * bind has found both. Inflate builds the tree and defers to bind, which checks channels before
 * title and throws naming whichever is absent first.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds overlay_player_channels.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class OverlayPlayerChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final View title;

  private OverlayPlayerChannelsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView channels, @NonNull View title) {
    this.rootView = rootView;
    this.channels = channels;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPlayerChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayPlayerChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is kept false and addView is called below, so the tree is attached only when
    // asked, and only to a non-null parent.
    View root = inflater.inflate(R.layout.overlay_player_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPlayerChannelsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the code after this block can report the exact missing
    // view; when both are absent, only channels is named.
    missingId: {
      id = R.id.channels;
      RecyclerView channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new OverlayPlayerChannelsBinding((ConstraintLayout) rootView, channels, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
