/*
 * Gives typed, non-null access to the views of the inflated cell_side_content_sport_event_metadata
 * layout. The inflate methods build the view tree and pass its root to bind. bind looks up 23
 * child ids one after another in a fixed order. If every lookup succeeds, it creates the binding
 * through the private constructor; otherwise it throws, naming the first id that was not found.
 * Every field is final and set exactly once, so an existing binding always holds all of its views,
 * and getRoot hands back the root that bind received.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_side_content_sport_event_metadata.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellSideContentSportEventMetadataBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; it is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the app's own label widget type, so the unchecked cast inside findChildViewById
   * fails with ClassCastException in bind if the layout puts a different class under this id.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.labels.TV4Label contentDescriptionLabel;

  @NonNull
  public final ImageView brandedLogo;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Another custom widget type; as with the label, the type check happens when bind assigns the
   * lookup result.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.parentalrating.ParentalRatingView parentalRating;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView genres;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView numberOfSeasons;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView league;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView arena;

  @NonNull
  public final TextView availableDate;

  @NonNull
  public final TextView commentatorsText;

  /**
   * Declared only as View, so callers get just the View API here, whatever subclass the layout
   * actually uses for this id.
   */
  @NonNull
  public final View label;

  @NonNull
  public final ImageView icon;

  /**
   * A ProgressBar, so bind rejects any view under this id that is not a ProgressBar or one of its
   * subclasses.
   */
  @NonNull
  public final ProgressBar indicator;

  /**
   * Like label, exposed as a plain View.
   */
  @NonNull
  public final View playButton;

  @NonNull
  public final TextView seasonTitle;

  @NonNull
  public final TextView noOfSeasonsText;

  private CellSideContentSportEventMetadataBinding(@NonNull ConstraintLayout rootView, @NonNull se.tv4.tv4play.ui.common.widgets.labels.TV4Label contentDescriptionLabel, @NonNull ImageView brandedLogo, @NonNull ImageView imageTitle, @NonNull TextView textTitle, @NonNull TextView text, @NonNull TextView title, @NonNull se.tv4.tv4play.ui.common.widgets.parentalrating.ParentalRatingView parentalRating, @NonNull TextView year, @NonNull TextView genres, @NonNull TextView country, @NonNull TextView numberOfSeasons, @NonNull TextView duration, @NonNull TextView league, @NonNull TextView round, @NonNull TextView arena, @NonNull TextView availableDate, @NonNull TextView commentatorsText, @NonNull View label, @NonNull ImageView icon, @NonNull ProgressBar indicator, @NonNull View playButton, @NonNull TextView seasonTitle, @NonNull TextView noOfSeasonsText) {
    this.rootView = rootView;
    this.contentDescriptionLabel = contentDescriptionLabel;
    this.brandedLogo = brandedLogo;
    this.imageTitle = imageTitle;
    this.textTitle = textTitle;
    this.text = text;
    this.title = title;
    this.parentalRating = parentalRating;
    this.year = year;
    this.genres = genres;
    this.country = country;
    this.numberOfSeasons = numberOfSeasons;
    this.duration = duration;
    this.league = league;
    this.round = round;
    this.arena = arena;
    this.availableDate = availableDate;
    this.commentatorsText = commentatorsText;
    this.label = label;
    this.icon = icon;
    this.indicator = indicator;
    this.playButton = playButton;
    this.seasonTitle = seasonTitle;
    this.noOfSeasonsText = noOfSeasonsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same object that bind was given, never a fresh inflation.
    return rootView;
  }

  @NonNull
  public static CellSideContentSportEventMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped; the caller must supply params when it adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static CellSideContentSportEventMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params that match the parent's
    // type, so the root's layout_ size attributes take effect while attaching stays under this
    // method's control.
    View root = inflater.inflate(R.layout.cell_side_content_sport_event_metadata, parent, false);
    // Attaching here instead of through inflate's own flag matters: with that flag set,
    // LayoutInflater returns the parent rather than the cell root, and bind would then search the
    // wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout loses any of the required ids, this throws as soon as the cell is inflated.
    return bind(root);
  }

  @NonNull
  public static CellSideContentSportEventMetadataBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so when a lookup fails it still holds the id that was
    // not found, for the error message after the block.
    int id;
    // A failed lookup breaks out of this labelled block, skips the constructor and falls through
    // to the throw; a full pass returns from inside the block.
    missingId: {
      id = R.id.content_description_label;
      // findChildViewById searches inside rootView; a null result means this id is absent from the
      // inflated tree.
      se.tv4.tv4play.ui.common.widgets.labels.TV4Label contentDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionLabel == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss: if both branded_logo and year were
      // absent, the error would name only branded_logo.
      id = R.id.branded_logo;
      ImageView brandedLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandedLogo == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.parental_rating;
      se.tv4.tv4play.ui.common.widgets.parentalrating.ParentalRatingView parentalRating = ViewBindings.findChildViewById(rootView, id);
      if (parentalRating == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.number_of_seasons;
      TextView numberOfSeasons = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSeasons == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.league;
      TextView league = ViewBindings.findChildViewById(rootView, id);
      if (league == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.arena;
      TextView arena = ViewBindings.findChildViewById(rootView, id);
      if (arena == null) {
        break missingId;
      }

      id = R.id.available_date;
      TextView availableDate = ViewBindings.findChildViewById(rootView, id);
      if (availableDate == null) {
        break missingId;
      }

      id = R.id.commentators_text;
      TextView commentatorsText = ViewBindings.findChildViewById(rootView, id);
      if (commentatorsText == null) {
        break missingId;
      }

      // Fetched as a plain View to match the field type, so any view class passes the type check
      // here.
      id = R.id.label;
      View label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.play_button;
      View playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.season_title;
      TextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      // The last of the 23 lookups; getting past it means every local holds a non-null view.
      id = R.id.no_of_seasons_text;
      TextView noOfSeasonsText = ViewBindings.findChildViewById(rootView, id);
      if (noOfSeasonsText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new CellSideContentSportEventMetadataBinding((ConstraintLayout) rootView, contentDescriptionLabel, brandedLogo, imageTitle, textTitle, text, title, parentalRating, year, genres, country, numberOfSeasons, duration, league, round, arena, availableDate, commentatorsText, label, icon, indicator, playButton, seasonTitle, noOfSeasonsText);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name so the message is readable, and it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
