/*
 * Holds direct references to the views of a description card whose layout is inflated into an
 * existing parent. inflate adds the layout's views to parent and passes parent to bind. bind looks
 * up nine views by id beneath it in a fixed order and either returns all of them or throws, naming
 * the first one it could not find. getRoot returns that parent, so the binding's root is the
 * caller's view rather than one created here.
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
 * Binds tv4_full_description_large_card.xml: a merge layout whose root is the card it is inflated into; the card's ConstraintLayout (id container) with its image, texts, label and controls.
 */
public final class Tv4FullDescriptionLargeCardBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind takes whatever parent it is given; unlike the
   * ConstraintLayout roots elsewhere, it is never cast.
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
  public final TextView cardTitle;

  @NonNull
  public final ImageView brandedLogo;

  @NonNull
  public final TV4Label label;

  @NonNull
  public final LinearProgressIndicator cardProgress;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView cardDetails;

  private Tv4FullDescriptionLargeCardBinding(@NonNull View rootView, @NonNull ConstraintLayout container, @NonNull ImageView cardImage, @NonNull View playingWaterMark, @NonNull TextView cardTitle, @NonNull ImageView brandedLogo, @NonNull TV4Label label, @NonNull LinearProgressIndicator cardProgress, @NonNull ImageView moreButton, @NonNull TextView cardDetails) {
    this.rootView = rootView;
    this.container = container;
    this.cardImage = cardImage;
    this.playingWaterMark = playingWaterMark;
    this.cardTitle = cardTitle;
    this.brandedLogo = brandedLogo;
    this.label = label;
    this.cardProgress = cardProgress;
    this.moreButton = moreButton;
    this.cardDetails = cardDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent becomes the root, so it must be non-null. With attachToParent false, the inflated views
   * are not added to parent, and the lookups in bind would not find them there.
   */
  @NonNull
  public static Tv4FullDescriptionLargeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A merge layout: its views go into the parent, which is the binding's root.
    inflater.inflate(R.layout.tv4_full_description_large_card, parent, attachToParent);
    return bind(parent);
  }

  @NonNull
  public static Tv4FullDescriptionLargeCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if card_image is absent,
    // id still holds R.id.card_image when the block is left, so the message names card_image even
    // though container was found.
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
      id = R.id.card_details;
      TextView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }
      // No cast is needed, so any View whose descendants carry these nine ids can serve as the
      // root.
      return new Tv4FullDescriptionLargeCardBinding(rootView, container, cardImage, playingWaterMark, cardTitle, brandedLogo, label, cardProgress, moreButton, cardDetails);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
