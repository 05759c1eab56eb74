/*
 * Binds a row layout made of a ConstraintLayout root and six children found by id: title, start
 * time, background, logo, progress indicator and day. inflate produces the root, and bind checks
 * the children in that order before building the binding. rootLayout is not looked up; it is
 * filled with the same root object, so rootView and rootLayout are one view under two fields.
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
 * Binds tv_channel_tableau_epg_item.xml: one schedule row, its root being the focusable row itself.
 */
public final class TvChannelTableauEpgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both. This gives
   * callers public access to the root typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView dayText;

  private TvChannelTableauEpgItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull TextView startTimeText, @NonNull View backgroundView, @NonNull ImageView logoImage, @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.startTimeText = startTimeText;
    this.backgroundView = backgroundView;
    this.logoImage = logoImage;
    this.progressIndicator = progressIndicator;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static TvChannelTableauEpgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvChannelTableauEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false makes inflate return the row's own root rather than parent, which bind needs
    // for its cast and for rootLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_channel_tableau_epg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvChannelTableauEpgItemBinding bind(@NonNull View rootView) {
    int id;
    // If start_time_text is missing, titleText has already been found, but the break happens with
    // id = R.id.start_time_text, which is the name reported below.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Both casts act on the same reference and run only once all six lookups pass. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      return new TvChannelTableauEpgItemBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, titleText, startTimeText, backgroundView, logoImage, progressIndicator, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
