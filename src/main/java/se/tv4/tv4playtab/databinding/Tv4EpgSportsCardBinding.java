/*
 * Binds a tv4_epg_sports_card: a card image, a content view, a TV4Label, the sport name, two game
 * time texts, a title text and a tags text. Inflation creates the card and hands it to bind. bind
 * searches for the eight views in field order and throws on the first id with no matching view,
 * naming it by resource name. Tv4EpgSportsCardCompactBinding looks up the same eight ids from its
 * own layout, so code using either binding sees the same field names.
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

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;
import se.tv4.tv4playtab.R;

/**
 * Binds tv4_epg_sports_card.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class Tv4EpgSportsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  /**
   * Kept as a plain View, so any view type under tv4_epg_sports_card_content is accepted.
   */
  @NonNull
  public final View tv4EpgSportsCardContent;

  /**
   * Assigned from a generic lookup, so the view under label must be a TV4Label or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TV4Label label;

  @NonNull
  public final TextView sportName;

  /**
   * This and tv4EpgSportsCardGameTimeText are separate required ids; either one missing stops
   * bind.
   */
  @NonNull
  public final TextView tv4EpgSportsCardGameTimeCenter;

  @NonNull
  public final TextView tv4EpgSportsCardTitleText;

  @NonNull
  public final TextView tv4EpgSportsCardTagsText;

  @NonNull
  public final TextView tv4EpgSportsCardGameTimeText;

  private Tv4EpgSportsCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImage, @NonNull View tv4EpgSportsCardContent, @NonNull TV4Label label, @NonNull TextView sportName, @NonNull TextView tv4EpgSportsCardGameTimeCenter, @NonNull TextView tv4EpgSportsCardTitleText, @NonNull TextView tv4EpgSportsCardTagsText, @NonNull TextView tv4EpgSportsCardGameTimeText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.tv4EpgSportsCardContent = tv4EpgSportsCardContent;
    this.label = label;
    this.sportName = sportName;
    this.tv4EpgSportsCardGameTimeCenter = tv4EpgSportsCardGameTimeCenter;
    this.tv4EpgSportsCardTitleText = tv4EpgSportsCardTitleText;
    this.tv4EpgSportsCardTagsText = tv4EpgSportsCardTagsText;
    this.tv4EpgSportsCardGameTimeText = tv4EpgSportsCardGameTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv4EpgSportsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tv4EpgSportsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through addView below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.tv4_epg_sports_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tv4EpgSportsCardBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup makes the error name exact. If card_image and
    // tv4_epg_sports_card_content exist but label does not, the message uses R.id.label and the
    // five later ids are not searched.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.tv4_epg_sports_card_content;
      View tv4EpgSportsCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tv4EpgSportsCardContent == null) {
        break missingId;
      }

      id = R.id.label;
      TV4Label label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sport_name;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.tv4_epg_sports_card_game_time_center;
      TextView tv4EpgSportsCardGameTimeCenter = ViewBindings.findChildViewById(rootView, id);
      if (tv4EpgSportsCardGameTimeCenter == null) {
        break missingId;
      }

      id = R.id.tv4_epg_sports_card_title_text;
      TextView tv4EpgSportsCardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tv4EpgSportsCardTitleText == null) {
        break missingId;
      }

      id = R.id.tv4_epg_sports_card_tags_text;
      TextView tv4EpgSportsCardTagsText = ViewBindings.findChildViewById(rootView, id);
      if (tv4EpgSportsCardTagsText == null) {
        break missingId;
      }

      id = R.id.tv4_epg_sports_card_game_time_text;
      TextView tv4EpgSportsCardGameTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tv4EpgSportsCardGameTimeText == null) {
        break missingId;
      }

      // Every field is non-null here; the cast needs a ConstraintLayout root.
      return new Tv4EpgSportsCardBinding((ConstraintLayout) rootView, cardImage, tv4EpgSportsCardContent, label, sportName, tv4EpgSportsCardGameTimeCenter, tv4EpgSportsCardTitleText, tv4EpgSportsCardTagsText, tv4EpgSportsCardGameTimeText);
    }
    // getResourceName turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
