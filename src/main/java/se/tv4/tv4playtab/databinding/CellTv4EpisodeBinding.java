/*
 * Inflates the cell_tv4_episode layout and keeps its ConstraintLayout root, a
 * TV4FullDescriptionCard, a ParentalRatingView and four TextViews. The single inflate method
 * checks eight children in a fixed order and stops at the first one missing. Two of those
 * children, text_layout and guideline, must be present but are not kept in the binding.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;
import se.tv4.tv4play.ui.common.widgets.parentalrating.ParentalRatingView;

import se.tv4.tv4playtab.R;

public final class CellTv4EpisodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4FullDescriptionCard card;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ParentalRatingView parentalRating;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameter order differs from field order: card, subtitleText, timeText, parentalRating,
   * durationText, dateText. It matches the call in inflate rather than the declarations above.
   */
  public CellTv4EpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4FullDescriptionCard card, @NonNull TextView subtitleText,
      @NonNull TextView timeText, @NonNull ParentalRatingView parentalRating,
      @NonNull TextView durationText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.card = card;
    this.dateText = dateText;
    this.durationText = durationText;
    this.parentalRating = parentalRating;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4EpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // This never attaches, and parent, when given, only supplies layout parameters.
    View rootView = inflater.inflate(R.layout.cell_tv4_episode, parent, false);
    int id;
    missingId: {
      // The card is found under id episode_card, not card.
      id = R.id.episode_card;
      TV4FullDescriptionCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // text_layout is looked up only so that its absence fails inflation, and the reference is
      // then dropped.
      id = R.id.text_layout;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.parental_rating;
      ParentalRatingView parentalRating = ViewBindings.findChildViewById(rootView, id);
      if (parentalRating == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The guideline id is read into a local named titleBarrier and, like text_layout, is not
      // stored.
      id = R.id.guideline;
      Guideline titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Swapping two TextView arguments would still
      // compile but would bind the wrong views.
      return new CellTv4EpisodeBinding((ConstraintLayout) rootView, card, subtitleText, timeText,
          parentalRating, durationText, dateText);
    }
    // id still holds the first failing lookup. For example, it is R.id.duration_text when that
    // view is absent after the first five lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
