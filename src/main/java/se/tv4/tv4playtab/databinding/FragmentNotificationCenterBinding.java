/*
 * Inflates the notification-center layout, or binds to an existing one, and keeps typed references
 * to a messages RecyclerView, a LinearLayout for the no-content state, and title and message text
 * views. Types are written fully qualified instead of imported, with the same meaning. bind checks
 * the four IDs in order, and the first missing one ends the call in an exception naming it.
 * Otherwise the FrameLayout root and the four views go to the private constructor.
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
 * Binds fragment_notification_center.xml: a FrameLayout root with the views its screen looks up.
 */
public final class FragmentNotificationCenterBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView messagesRecyclerview;

  @NonNull
  public final android.widget.LinearLayout layoutNoContent;

  @NonNull
  public final android.widget.TextView emptyTitle;

  @NonNull
  public final android.widget.TextView emptyMessage;

  private FragmentNotificationCenterBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView messagesRecyclerview, @NonNull android.widget.LinearLayout layoutNoContent, @NonNull android.widget.TextView emptyTitle, @NonNull android.widget.TextView emptyMessage) {
    this.rootView = rootView;
    this.messagesRecyclerview = messagesRecyclerview;
    this.layoutNoContent = layoutNoContent;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to create fitting LayoutParams. When attachToParent is true, the
    // root is added to it afterwards, so it must be non-null then.
    View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the lookup that just failed.
    // For example, if only empty_title is absent, id is R.id.empty_title when the message is built
    // and empty_message is never looked up.
    missingId: {
      id = R.id.messages_recyclerview;
      androidx.recyclerview.widget.RecyclerView messagesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_no_content;
      android.widget.LinearLayout layoutNoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoContent == null) {
        break missingId;
      }

      id = R.id.empty_title;
      android.widget.TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_message;
      android.widget.TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Reaching this point means all four views were found. The cast requires the root passed in
      // to be a FrameLayout.
      return new FragmentNotificationCenterBinding((android.widget.FrameLayout) rootView, messagesRecyclerview, layoutNoContent, emptyTitle, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
