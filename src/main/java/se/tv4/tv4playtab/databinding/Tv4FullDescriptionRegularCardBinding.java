/*
 * Holds direct references to the views of a description card whose layout is inflated into an
 * existing parent. inflate adds the layout's views to parent and passes parent itself to bind.
 * bind resolves thirteen views by id in a fixed order and returns them all, or throws naming the
 * first id it could not find. getRoot returns that parent, so callers get back the view they
 * supplied.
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

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;
import se.tv4.tv4playtab.R;

/**
 * Binds tv4_full_description_regular_card.xml: a merge layout whose root is the card it is inflated into; the card's ConstraintLayout (id container) with its image, texts, labels and controls.
 */
public final class Tv4FullDescriptionRegularCardBinding implements ViewBinding {
  /**
   * The parent handed to inflate or bind, stored uncast as a View, since nothing here requires a
   * particular root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final View playingWaterMark;

  @NonNull
  public final View cardImageGradient;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView brandedLogo;

  /**
   * label and newsLabel share one view type but come from separate ids. Swapping those ids in the
   * layout would silently swap which field refers to which view.
   */
  @NonNull
  public final TV4Label label;

  @NonNull
  public final TV4Label newsLabel;

  @NonNull
  public final LinearProgressIndicator cardProgress;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView cardDetailsTitle;

  @NonNull
  public final TextView cardDetails;

  @NonNull
  public final View disabledCardMask;

  private Tv4FullDescriptionRegularCardBinding(@NonNull View rootView, @NonNull ConstraintLayout container, @NonNull ImageView cardImage, @NonNull View playingWaterMark, @NonNull View cardImageGradient, @NonNull TextView cardTitle, @NonNull ImageView brandedLogo, @NonNull TV4Label label, @NonNull TV4Label newsLabel, @NonNull LinearProgressIndicator cardProgress, @NonNull ImageView moreButton, @NonNull TextView cardDetailsTitle, @NonNull TextView cardDetails, @NonNull View disabledCardMask) {
    this.rootView = rootView;
    this.container = container;
    this.cardImage = cardImage;
    this.playingWaterMark = playingWaterMark;
    this.cardImageGradient = cardImageGradient;
    this.cardTitle = cardTitle;
    this.brandedLogo = brandedLogo;
    this.label = label;
    this.newsLabel = newsLabel;
    this.cardProgress = cardProgress;
    this.moreButton = moreButton;
    this.cardDetailsTitle = cardDetailsTitle;
    this.cardDetails = cardDetails;
    this.disabledCardMask = disabledCardMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is used as the root, so it must be non-null. If attachToParent is false, the views are
   * not added to parent, and bind's lookups beneath it would come up empty.
   */
  @NonNull
  public static Tv4FullDescriptionRegularCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A merge layout: its views go into the parent, which is the binding's root.
    inflater.inflate(R.layout.tv4_full_description_regular_card, parent, attachToParent);
    return bind(parent);
  }

  @NonNull
  public static Tv4FullDescriptionRegularCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for, then leaves the block on a null result,
    // so the throw below always reports the failing id.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }
      id = R.id.playing_water_mark;
      View playingWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (playingWaterMark == null) {
        break missingId;
      }
      id = R.id.card_image_gradient;
      View cardImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (cardImageGradient == null) {
        break missingId;
      }
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }
      id = R.id.branded_logo;
      ImageView brandedLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandedLogo == null) {
        break missingId;
      }
      id = R.id.label;
      TV4Label label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.news_label;
      TV4Label newsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsLabel == null) {
        break missingId;
      }
      id = R.id.card_progress;
      LinearProgressIndicator cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }
      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.card_details_title;
      TextView cardDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsTitle == null) {
        break missingId;
      }
      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }
      // This is the last check. If only disabled_card_mask is missing, all twelve earlier lookups
      // succeed and the error then names disabled_card_mask.
      id = R.id.disabled_card_mask;
      View disabledCardMask = ViewBindings.findChildViewById(rootView, id);
      if (disabledCardMask == null) {
        break missingId;
      }
      // rootView goes in uncast, and the thirteen views are stored exactly as found.
      return new Tv4FullDescriptionRegularCardBinding(rootView, container, cardImage, playingWaterMark, cardImageGradient, cardTitle, brandedLogo, label, newsLabel, cardProgress, moreButton, cardDetailsTitle, cardDetails, disabledCardMask);
    }
    // getResourceName resolves the stored int id to its package:type/name string for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
