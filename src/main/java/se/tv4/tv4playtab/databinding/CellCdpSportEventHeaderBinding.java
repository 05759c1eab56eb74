/*
 * Exposes the sport event header's image, its title and info texts, and its two play buttons.
 * Inflating and binding an existing view both pass through bind. bind resolves the five children
 * in declaration order and fails at the first one not found, so callers can use every field
 * without null checks. The root view must be a ConstraintLayout.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_cdp_sport_event_header.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellCdpSportEventHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button playFromStartButton;

  /**
   * Only bind calls this, after all five lookups returned non-null views.
   */
  private CellCdpSportEventHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView infoText, @NonNull Button playButton, @NonNull Button playFromStartButton) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.infoText = infoText;
    this.playButton = playButton;
    this.playFromStartButton = playFromStartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static CellCdpSportEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpSportEventHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here lets it generate LayoutParams for the root even though attachToRoot is
    // false.
    View root = inflater.inflate(R.layout.cell_cdp_sport_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpSportEventHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can name it.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_from_start_button;
      Button playFromStartButton = ViewBindings.findChildViewById(rootView, id);
      if (playFromStartButton == null) {
        // For example, if only playFromStartButton is absent, the break leaves id as
        // play_from_start_button and the message names that ID.
        break missingId;
      }

      return new CellCdpSportEventHeaderBinding((ConstraintLayout) rootView, image, titleText, infoText, playButton, playFromStartButton);
    }
    // Converts the integer ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
