package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_channel_selected_epg_content.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentChannelSelectedEpgContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View metadataRating;

  @NonNull
  public final View tagContainer;

  @NonNull
  public final View optionsContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView airTime;

  @NonNull
  public final FrameLayout tagFlow;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final TextView upsellText;

  @NonNull
  public final View upsellBanner;

  private FragmentChannelSelectedEpgContentBinding(@NonNull ConstraintLayout rootView, @NonNull View metadataRating, @NonNull View tagContainer, @NonNull View optionsContainer, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView description, @NonNull TextView airTime, @NonNull FrameLayout tagFlow, @NonNull TextView tagTextView, @NonNull TextView upsellText, @NonNull View upsellBanner) {
    this.rootView = rootView;
    this.metadataRating = metadataRating;
    this.tagContainer = tagContainer;
    this.optionsContainer = optionsContainer;
    this.image = image;
    this.title = title;
    this.description = description;
    this.airTime = airTime;
    this.tagFlow = tagFlow;
    this.tagTextView = tagTextView;
    this.upsellText = upsellText;
    this.upsellBanner = upsellBanner;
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
    View root = inflater.inflate(R.layout.fragment_channel_selected_epg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSelectedEpgContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.metadata_rating;
      View metadataRating = ViewBindings.findChildViewById(rootView, id);
      if (metadataRating == null) {
        break missingId;
      }

      id = R.id.tag_container;
      View tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      View optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.air_time;
      TextView airTime = ViewBindings.findChildViewById(rootView, id);
      if (airTime == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      FrameLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tag_text_view;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.upsell_text;
      TextView upsellText = ViewBindings.findChildViewById(rootView, id);
      if (upsellText == null) {
        break missingId;
      }

      id = R.id.upsell_banner;
      View upsellBanner = ViewBindings.findChildViewById(rootView, id);
      if (upsellBanner == null) {
        break missingId;
      }

      return new FragmentChannelSelectedEpgContentBinding((ConstraintLayout) rootView, metadataRating, tagContainer, optionsContainer, image, title, description, airTime, tagFlow, tagTextView, upsellText, upsellBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
