/*
 * Wraps the inflated episode cell and exposes its fourteen child views as final fields, so callers
 * avoid repeated findViewById lookups. Both inflate overloads end in bind. bind looks up every
 * child by resource ID in a fixed order and calls the private constructor only after all of them
 * are found, so a returned binding never holds a null field. The first ID that cannot be found
 * stops the lookups and is reported by resource name in a NullPointerException. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadButton;
import se.tv4.tv4playtab.R;

/**
 * Binds cell_cdp_episode_item.xml: a ConstraintLayout root with the episode card, its texts and the
 * download button.
 */
public final class CellCdpEpisodeItemBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TV4FullDescriptionCard episodeCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView published;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView availableUntil;

  @NonNull
  public final TextView downloadTextStatus;

  @NonNull
  public final DownloadButton downloadView;

  @NonNull
  public final View parentalRating;

  @NonNull
  public final TextView availableUntilLabel;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View badge;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them.
   */
  private CellCdpEpisodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4FullDescriptionCard episodeCard,
      @NonNull TextView title,
      @NonNull TextView duration,
      @NonNull TextView published,
      @NonNull TextView description,
      @NonNull TextView availableUntil,
      @NonNull TextView downloadTextStatus,
      @NonNull DownloadButton downloadView,
      @NonNull View parentalRating,
      @NonNull TextView availableUntilLabel,
      @NonNull TextView durationLabel,
      @NonNull View divider,
      @NonNull View bottomDivider,
      @NonNull View badge) {
    this.rootView = rootView;
    this.episodeCard = episodeCard;
    this.title = title;
    this.duration = duration;
    this.published = published;
    this.description = description;
    this.availableUntil = availableUntil;
    this.downloadTextStatus = downloadTextStatus;
    this.downloadView = downloadView;
    this.parentalRating = parentalRating;
    this.availableUntilLabel = availableUntilLabel;
    this.durationLabel = durationLabel;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a container itself.
   */
  @NonNull
  public static CellCdpEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpEpisodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when a parent is given: the parent only supplies layout
    // params for the root. Attaching happens separately below, so the returned view is the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.cell_cdp_episode_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, so callers that
    // ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpEpisodeItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it holds the ID of the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.episode_card;
      TV4FullDescriptionCard episodeCard = ViewBindings.findChildViewById(rootView, id);
      if (episodeCard == null) {
        // Breaking out skips every later lookup and the constructor, and jumps to the error path
        // after the block.
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.available_until;
      TextView availableUntil = ViewBindings.findChildViewById(rootView, id);
      if (availableUntil == null) {
        break missingId;
      }

      id = R.id.download_text_status;
      TextView downloadTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextStatus == null) {
        break missingId;
      }

      id = R.id.download_view;
      DownloadButton downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.parental_rating;
      View parentalRating = ViewBindings.findChildViewById(rootView, id);
      if (parentalRating == null) {
        break missingId;
      }

      id = R.id.available_until_label;
      TextView availableUntilLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableUntilLabel == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent, for example both title and
      // badge, the exception names title because it is checked earlier.
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CellCdpEpisodeItemBinding((ConstraintLayout) rootView, episodeCard, title, duration, published, description, availableUntil, downloadTextStatus, downloadView, parentalRating, availableUntilLabel, durationLabel, divider, bottomDivider, badge);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
