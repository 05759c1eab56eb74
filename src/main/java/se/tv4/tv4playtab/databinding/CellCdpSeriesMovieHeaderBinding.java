/*
 * Binds the series and movie header cell: a ConstraintLayout root with back, play, share, favorite
 * and download controls, text views, labels, images and progress views. Only bind exists, so the
 * caller supplies an already inflated root. bind checks twenty-three ids in a fixed order and
 * stops at the first missing one, throwing a NullPointerException with its resource name. Twenty
 * of those views become public fields. background_container, panel_container and
 * progress_container must exist but are not kept, so a returned binding guarantees every field is
 * non-null and that those three containers were present.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import se.tv4.tv4playtab.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadButton;
import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;
import se.tv4.tv4play.ui.common.widgets.parentalrating.ParentalRatingView;

public final class CellCdpSeriesMovieHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The app's ParentalRatingView, found under header_parental_rating. A view of another class
   * there fails with ClassCastException during bind.
   */
  @NonNull
  public final ParentalRatingView parentalRating;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView durationText;

  /**
   * Typed as the app's DownloadButton, so the view with id download_button must be that class or a
   * subclass.
   */
  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final TV4Label primaryLabel;

  @NonNull
  public final ImageView logoImage;

  /**
   * A plain View, so any view type under id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TV4Label secondaryLabel;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Public and unchecked: it stores all twenty references as given, so only bind enforces that
   * they exist. Several parameters share a type, among them TextView, ImageView, MaterialButton,
   * TV4Label and ImageButton. Reordering arguments at the call in bind would still compile but put
   * views in the wrong fields.
   */
  public CellCdpSeriesMovieHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView posterImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ParentalRatingView parentalRating,
      @NonNull TextView infoText, @NonNull TextView durationText, @NonNull DownloadButton downloadButton,
      @NonNull TV4Label primaryLabel, @NonNull ImageView logoImage, @NonNull View divider,
      @NonNull TV4Label secondaryLabel, @NonNull MaterialButton playButton,
      @NonNull MaterialButton shareButton, @NonNull ImageView iconImage,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressText,
      @NonNull ImageButton favoriteButton, @NonNull TextView footerText,
      @NonNull ProgressBar loadingIndicator) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.posterImage = posterImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.parentalRating = parentalRating;
    this.infoText = infoText;
    this.durationText = durationText;
    this.downloadButton = downloadButton;
    this.primaryLabel = primaryLabel;
    this.logoImage = logoImage;
    this.divider = divider;
    this.secondaryLabel = secondaryLabel;
    this.playButton = playButton;
    this.shareButton = shareButton;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.progressText = progressText;
    this.favoriteButton = favoriteButton;
    this.footerText = footerText;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns only after all twenty-three required checks pass. The reported id is the first failing
   * one in the order written below. For example, with both info_text and divider missing, the
   * message names info_text.
   */
  @NonNull
  public static CellCdpSeriesMovieHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that was missing.
    // Guidelines and the labels and buttons containers are optional and not checked.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, R.id.poster_image);
      if (posterImage == null) {
        break missingId;
      }

      // background_container must exist for bind to succeed, though the binding keeps no reference
      // to it.
      id = R.id.background_container;
      ConstraintLayout backgroundContainer = ViewBindings.findChildViewById(rootView, R.id.background_container);
      if (backgroundContainer == null) {
        break missingId;
      }

      // Four field names drop the header_ prefix: titleText, subtitleText, parentalRating and
      // durationText come from ids that start with header_.
      id = R.id.header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.header_title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.header_subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.header_parental_rating;
      ParentalRatingView parentalRating = ViewBindings.findChildViewById(rootView, R.id.header_parental_rating);
      if (parentalRating == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, R.id.info_text);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.header_duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, R.id.header_duration_text);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.download_button;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, R.id.download_button);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.primary_label;
      TV4Label primaryLabel = ViewBindings.findChildViewById(rootView, R.id.primary_label);
      if (primaryLabel == null) {
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.header_guideline_start);

      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.header_guideline_end);

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      ConstraintLayout labelsContainer = ViewBindings.findChildViewById(rootView, R.id.labels_container);

      id = R.id.secondary_label;
      TV4Label secondaryLabel = ViewBindings.findChildViewById(rootView, R.id.secondary_label);
      if (secondaryLabel == null) {
        break missingId;
      }

      // panel_container is required like background_container and likewise not stored.
      id = R.id.panel_container;
      LinearLayout panelContainer = ViewBindings.findChildViewById(rootView, R.id.panel_container);
      if (panelContainer == null) {
        break missingId;
      }

      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttons_container);

      id = R.id.play_button;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, R.id.play_button);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, R.id.share_button);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
      if (iconImage == null) {
        break missingId;
      }

      // progress_container is checked before progress_indicator and progress_text, so a missing
      // container is reported ahead of those two.
      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, R.id.progress_container);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progress_text);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, R.id.favorite_button);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footer_text);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      // Unlike the other lookups here, this one passes id itself. id holds loading_indicator at
      // this point, so both forms find the same view.
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order. rootView is cast only here,
      // after every required lookup has passed.
      return new CellCdpSeriesMovieHeaderBinding((ConstraintLayout) rootView, backButton, posterImage,
          titleText, subtitleText, parentalRating, infoText, durationText, downloadButton,
          primaryLabel, logoImage, divider, secondaryLabel, playButton, shareButton, iconImage,
          progressIndicator, progressText, favoriteButton, footerText, loadingIndicator);
    }
    // The shared exit for all twenty-three break statements. id holds whichever assignment ran
    // last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
