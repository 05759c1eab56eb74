/*
 * Turns cell_notification_center_message into a binding that exposes an image, title and body
 * texts, and an unread-indicator view under a LinearLayout root. The constructor is private, so
 * inflate and bind are the only ways to obtain one. The one-argument inflate forwards to the
 * three-argument form, which inflates, optionally attaches, and then hands the root to bind for
 * the four lookups.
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
 * Binds cell_notification_center_message.xml: a LinearLayout root with the views its screen looks up.
 */
public final class CellNotificationCenterMessageBinding implements ViewBinding {
  /**
   * This field is private, unlike the child fields; callers reach the root through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView body;

  @NonNull
  public final android.view.View unreadIndicator;

  /**
   * Assigns without checking; the non-null values come from the lookups in bind.
   */
  private CellNotificationCenterMessageBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView image, @NonNull android.widget.TextView title, @NonNull android.widget.TextView body, @NonNull android.view.View unreadIndicator) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.body = body;
    this.unreadIndicator = unreadIndicator;
  }

  /**
   * Narrows the return type to LinearLayout, so callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNotificationCenterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNotificationCenterMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_notification_center_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNotificationCenterMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order image, title, body, unread_indicator; a tree lacking both body
      // and unread_indicator reports body.
      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      android.widget.TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.unread_indicator;
      // Accepted as any View type, so the indicator's widget class can change without changes to
      // this binding.
      android.view.View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      return new CellNotificationCenterMessageBinding((android.widget.LinearLayout) rootView, image, title, body, unreadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
