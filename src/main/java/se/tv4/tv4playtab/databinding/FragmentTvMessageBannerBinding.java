/*
 * Maps fragment_tv_message_banner to a holder whose root is a FrameLayout, not a ConstraintLayout.
 * bind looks up nine ids under that root in a fixed order and constructs the holder with every
 * view. If any id is not found, it stops with a NullPointerException that names the first one. The
 * inflate overloads only create the tree and hand it to bind, so every instance passes through
 * that one check.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_message_banner.xml: its root and the views with ids.
 */
public final class FragmentTvMessageBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a FrameLayout.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Typed as the app's FocusCapturingConstraintLayout; a view of another class under
   * message_banner makes bind throw a ClassCastException.
   */
  @NonNull
  public final se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout messageBanner;

  @NonNull
  public final android.widget.ImageView messageIcon;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView messageUrl;

  @NonNull
  public final android.widget.ImageView qrCode;

  @NonNull
  public final android.widget.LinearLayout buttonLayout;

  @NonNull
  public final android.widget.Button messageButton;

  @NonNull
  public final android.widget.Button fallbackButton;

  @NonNull
  public final android.widget.Button closeButton;

  /**
   * Private and called only from bind after every view has been found, so all nine public fields
   * are non-null and final.
   */
  private FragmentTvMessageBannerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout messageBanner, @NonNull android.widget.ImageView messageIcon, @NonNull android.widget.TextView messageText, @NonNull android.widget.TextView messageUrl, @NonNull android.widget.ImageView qrCode, @NonNull android.widget.LinearLayout buttonLayout, @NonNull android.widget.Button messageButton, @NonNull android.widget.Button fallbackButton, @NonNull android.widget.Button closeButton) {
    this.rootView = rootView;
    this.messageBanner = messageBanner;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.messageUrl = messageUrl;
    this.qrCode = qrCode;
    this.buttonLayout = buttonLayout;
    this.messageButton = messageButton;
    this.fallbackButton = fallbackButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvMessageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvMessageBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which therefore returns the banner's own root;
    // parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_tv_message_banner, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvMessageBannerBinding bind(@NonNull View rootView) {
    // Keeps the most recently requested id so the code after the block can report it.
    int id;
    // Each break jumps past the return to the error path below the block.
    missingId: {
      id = R.id.message_banner;
      se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout messageBanner = ViewBindings.findChildViewById(rootView, id);
      if (messageBanner == null) {
        break missingId;
      }
      id = R.id.message_icon;
      android.widget.ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }
      id = R.id.message_text;
      android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.message_url;
      android.widget.TextView messageUrl = ViewBindings.findChildViewById(rootView, id);
      if (messageUrl == null) {
        break missingId;
      }
      id = R.id.qr_code;
      android.widget.ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }
      id = R.id.button_layout;
      android.widget.LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      id = R.id.message_button;
      android.widget.Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }
      id = R.id.fallback_button;
      android.widget.Button fallbackButton = ViewBindings.findChildViewById(rootView, id);
      if (fallbackButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // All nine lookups passed; a root of any type other than FrameLayout fails this cast.
      return new FragmentTvMessageBannerBinding((android.widget.FrameLayout) rootView, messageBanner, messageIcon, messageText, messageUrl, qrCode, buttonLayout, messageButton, fallbackButton, closeButton);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
