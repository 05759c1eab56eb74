/*
 * Connects the selected EPG content layout to typed fields. Both inflate overloads end in bind,
 * which looks up fifteen ids in a fixed order. Twelve of them are required and make bind throw,
 * naming the first one missing. logo, share_button and upsell_button are looked up but never
 * checked, so their fields stay null when the inflated layout lacks them. Callers must null-check
 * those three fields.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.parentalrating.ParentalRatingView;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_channel_selected_epg_content.xml: the EPG item's image, logo, texts, tags (rating and tag texts in a flow) and its options.
 */
public final class FragmentChannelSelectedEpgContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Nullable: bind stores whatever the logo lookup returns, so this is null when the layout has no
   * view with that id.
   */
  @Nullable
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView airTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout tagContainer;

  @NonNull
  public final ParentalRatingView metadataRating;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button cdpButton;

  /**
   * Nullable for the same reason as logo: share_button is looked up without a check.
   */
  @Nullable
  public final Button shareButton;

  @NonNull
  public final LinearLayout upsellBanner;

  @NonNull
  public final TextView upsellText;

  /**
   * Nullable: upsell_button is the last lookup and is passed to the constructor unchecked.
   */
  @Nullable
  public final Button upsellButton;

  private FragmentChannelSelectedEpgContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @Nullable ImageView logo, @NonNull TextView title, @NonNull TextView airTime, @NonNull TextView description, @NonNull ConstraintLayout tagContainer, @NonNull ParentalRatingView metadataRating, @NonNull Flow tagFlow, @NonNull LinearLayout optionsContainer, @NonNull Button playButton, @NonNull Button cdpButton, @Nullable Button shareButton, @NonNull LinearLayout upsellBanner, @NonNull TextView upsellText, @Nullable Button upsellButton) {
    this.rootView = rootView;
    this.image = image;
    this.logo = logo;
    this.title = title;
    this.airTime = airTime;
    this.description = description;
    this.tagContainer = tagContainer;
    this.metadataRating = metadataRating;
    this.tagFlow = tagFlow;
    this.optionsContainer = optionsContainer;
    this.playButton = playButton;
    this.cdpButton = cdpButton;
    this.shareButton = shareButton;
    this.upsellBanner = upsellBanner;
    this.upsellText = upsellText;
    this.upsellButton = upsellButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSelectedEpgContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSelectedEpgContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view stays this layout's root. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_selected_epg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSelectedEpgContentBinding bind(@NonNull View rootView) {
    int id;
    // Every break in this block leads to the throw below. The optional lookups have no break, so
    // they cannot reach it.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // No null check follows: a missing logo does not break out, and the next line overwrites id,
      // so logo is never reported as missing.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.air_time;
      TextView airTime = ViewBindings.findChildViewById(rootView, id);
      if (airTime == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.tag_container;
      ConstraintLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }
      id = R.id.metadata_rating;
      ParentalRatingView metadataRating = ViewBindings.findChildViewById(rootView, id);
      if (metadataRating == null) {
        break missingId;
      }
      id = R.id.tag_flow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }
      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }
      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.cdp_button;
      Button cdpButton = ViewBindings.findChildViewById(rootView, id);
      if (cdpButton == null) {
        break missingId;
      }
      // Optional like logo: id is overwritten at once, so a missing share_button only leaves that
      // field null.
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      id = R.id.upsell_banner;
      LinearLayout upsellBanner = ViewBindings.findChildViewById(rootView, id);
      if (upsellBanner == null) {
        break missingId;
      }
      id = R.id.upsell_text;
      TextView upsellText = ViewBindings.findChildViewById(rootView, id);
      if (upsellText == null) {
        break missingId;
      }
      // Also unchecked, so once upsell_text is found, bind always returns. A missing upsell_button
      // only leaves its field null.
      id = R.id.upsell_button;
      Button upsellButton = ViewBindings.findChildViewById(rootView, id);
      return new FragmentChannelSelectedEpgContentBinding((ConstraintLayout) rootView, image, logo, title, airTime, description, tagContainer, metadataRating, tagFlow, optionsContainer, playButton, cdpButton, shareButton, upsellBanner, upsellText, upsellButton);
    }
    // Only the twelve checked ids can reach here. For example, a layout without air_time and
    // without logo fails naming air_time, since logo never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
