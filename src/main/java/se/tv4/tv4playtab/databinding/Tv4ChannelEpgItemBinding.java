/*
 * Binds one tv4_channel_epg_item row, exposing title, image, description, time text and a Material
 * linear progress indicator. Both inflate overloads create the row and call bind. bind looks the
 * five views up in that order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import se.tv4.tv4playtab.R;

/**
 * Binds tv4_channel_epg_item.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class Tv4ChannelEpgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView channelDescription;

  @NonNull
  public final TextView timeView;

  /**
   * Must be a LinearProgressIndicator in the layout; a different view type under
   * progress_indicator fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private Tv4ChannelEpgItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull TextView channelDescription,
      @NonNull TextView timeView, @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.channelDescription = channelDescription;
    this.timeView = timeView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv4ChannelEpgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the row is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tv4ChannelEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only supplies layout params, and
    // the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.tv4_channel_epg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tv4ChannelEpgItemBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to that lookup's id. For example,
    // with time_view absent, titleView, imageView and channelDescription are found, id is
    // R.id.time_view, and progress_indicator is never searched.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.channel_description;
      TextView channelDescription = ViewBindings.findChildViewById(rootView, id);
      if (channelDescription == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new Tv4ChannelEpgItemBinding((ConstraintLayout) rootView, titleView, imageView, channelDescription, timeView, progressIndicator);
    }
    // Only reached through a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
