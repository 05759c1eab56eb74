package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

/**
 * Holds the upcoming episode cell's root layout, header, episode card, description and time.
 */
public final class CellCdpUpcomingEpisodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TV4FullDescriptionCard episodeCard;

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

  /**
   * Throws NullPointerException naming the first missing required child. Unlike the series header,
   * the guideline here is required.
   */
  @NonNull
  public static CellCdpUpcomingEpisodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that was missing.
    int id;
    missingId: {
      id = 2131427604;
      TextView headerText = ViewBindings.findChildViewById(rootView, 2131427604);
      if (headerText == null) {
        break missingId;
      }

      id = 2131428043;
      TV4FullDescriptionCard episodeCard = ViewBindings.findChildViewById(rootView, 2131428043);
      if (episodeCard == null) {
        break missingId;
      }

      id = 2131428229;
      // The guideline must be present for bind to succeed, but it is not kept.
      Guideline guideline = ViewBindings.findChildViewById(rootView, 2131428229);
      if (guideline == null) {
        break missingId;
      }

      id = 2131428231;
      // dotText is required for bind to succeed but is not passed to the constructor.
      TextView dotText = ViewBindings.findChildViewById(rootView, 2131428231);
      if (dotText == null) {
        break missingId;
      }

      id = 2131429299;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, 2131429299);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131429438;
      TextView timeText = ViewBindings.findChildViewById(rootView, 2131429438);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type fails with
      // ClassCastException.
      return new CellCdpUpcomingEpisodeBinding((ConstraintLayout) rootView, headerText, episodeCard,
          descriptionText, timeText);
    }
    // id holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
