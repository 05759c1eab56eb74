/*
 * Gives typed access to the content description screen: the player, image, progress bar,
 * background image, glow container, side content view, and the upsell banner with its included
 * content. inflate passes the inflated root to bind, which finds the eight children by ID in that
 * order, wraps the banner content include in its own binding, then casts the root and builds the
 * instance. The first missing ID ends the lookup with a NullPointerException that names it.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentView;
import se.tv4.tv4playtab.R;

/**
 * Binds activity_content_description.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityContentDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView player;

  /**
   * Both image and progressBar are typed only as View, so callers get just the base View methods
   * without a cast.
   */
  @NonNull
  public final View image;

  @NonNull
  public final View progressBar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout glowContainer;

  @NonNull
  public final SideContentView sideContent;

  /**
   * This is the banner's container view. upsellBannerContent below wraps the separate view with ID
   * upsell_banner_content.
   */
  @NonNull
  public final FrameLayout upsellBanner;

  /**
   * Holds the binding of the included banner layout, so its child views are reached through this
   * object.
   */
  @NonNull
  public final TvCdpUpsellBannerBinding upsellBannerContent;

  private ActivityContentDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView player, @NonNull View image, @NonNull View progressBar, @NonNull ImageView backgroundImage, @NonNull FrameLayout glowContainer, @NonNull SideContentView sideContent, @NonNull FrameLayout upsellBanner, @NonNull TvCdpUpsellBannerBinding upsellBannerContent) {
    this.rootView = rootView;
    this.player = player;
    this.image = image;
    this.progressBar = progressBar;
    this.backgroundImage = backgroundImage;
    this.glowContainer = glowContainer;
    this.sideContent = sideContent;
    this.upsellBanner = upsellBanner;
    this.upsellBannerContent = upsellBannerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_content_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, with id still set to the ID that
    // was missing.
    missingId: {
      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.glow_container;
      FrameLayout glowContainer = ViewBindings.findChildViewById(rootView, id);
      if (glowContainer == null) {
        break missingId;
      }

      id = R.id.side_content;
      SideContentView sideContent = ViewBindings.findChildViewById(rootView, id);
      if (sideContent == null) {
        break missingId;
      }

      id = R.id.upsell_banner;
      FrameLayout upsellBanner = ViewBindings.findChildViewById(rootView, id);
      if (upsellBanner == null) {
        break missingId;
      }

      id = R.id.upsell_banner_content;
      View upsellBannerContentView = ViewBindings.findChildViewById(rootView, id);
      if (upsellBannerContentView == null) {
        break missingId;
      }
      // This include is bound last, after the seven plain lookups have succeeded.
      TvCdpUpsellBannerBinding upsellBannerContent = TvCdpUpsellBannerBinding.bind(upsellBannerContentView);

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new ActivityContentDescriptionBinding((ConstraintLayout) rootView, player, image, progressBar, backgroundImage, glowContainer, sideContent, upsellBanner, upsellBannerContent);
    }
    // Example: if side_content is absent, the lookups stop there and the message names a resource
    // of the form package:id/side_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
