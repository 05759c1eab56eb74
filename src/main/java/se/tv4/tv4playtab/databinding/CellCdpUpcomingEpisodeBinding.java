/*
 * Binds the upcoming episode cell. bind, its only factory, looks up six ids under a
 * ConstraintLayout root and keeps four of them, with the root, as fields. A guideline and a dot
 * text must be present for bind to succeed but are not stored. The first id not found, in the
 * order written, is named in a NullPointerException.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

import se.tv4.tv4playtab.R;

public final class CellCdpUpcomingEpisodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TV4FullDescriptionCard episodeCard;

  /**
   * Filled from the view with id footer_text, so the field name differs from the layout id.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timeText;

  public CellCdpUpcomingEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull TV4FullDescriptionCard episodeCard,
      @NonNull TextView descriptionText, @NonNull TextView timeText) {
    this.rootLayout = rootView;
    this.headerText = headerText;
    this.episodeCard = episodeCard;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellCdpUpcomingEpisodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that was missing.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.header_text);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.episode_card;
      TV4FullDescriptionCard episodeCard = ViewBindings.findChildViewById(rootView, R.id.episode_card);
      if (episodeCard == null) {
        break missingId;
      }

      // Unlike the guidelines in the header binding, this guideline is required: a layout without
      // it makes bind throw.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // dot_text is checked and then dropped; the binding offers no field for it.
      id = R.id.dot_text;
      TextView dotText = ViewBindings.findChildViewById(rootView, R.id.dot_text);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.footer_text);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.upcoming_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.upcoming_time_text);
      if (timeText == null) {
        break missingId;
      }

      // Argument order is the header, the card, the footer_text view and then upcoming_time_text,
      // matching the constructor parameters.
      return new CellCdpUpcomingEpisodeBinding((ConstraintLayout) rootView, headerText, episodeCard,
          descriptionText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
