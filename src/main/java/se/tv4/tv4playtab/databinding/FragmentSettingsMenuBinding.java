/*
 * Wraps the inflated fragment_settings_menu layout in one object that holds its LinearLayout root
 * and six TextViews for the account, notification settings, downloads, support, sign-out and
 * sign-out-all entries. Unlike the other holders, the root is cast to LinearLayout. Inflation
 * always reaches bind, which looks up the six ids in field order. bind returns the holder only if
 * each is found, and otherwise throws a NullPointerException naming the first missing one.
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
 * Binds fragment_settings_menu.xml: a LinearLayout root with the views its screen looks up.
 */
public final class FragmentSettingsMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. It is the View passed to bind after the cast.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * All six entries are typed TextView. Any click handling is attached by callers; nothing here
   * sets listeners.
   */
  @NonNull
  public final android.widget.TextView buttonAccount;

  @NonNull
  public final android.widget.TextView buttonNotificationSettings;

  @NonNull
  public final android.widget.TextView buttonDownloads;

  @NonNull
  public final android.widget.TextView buttonSupport;

  @NonNull
  public final android.widget.TextView buttonSignOut;

  @NonNull
  public final android.widget.TextView buttonSignOutAll;

  private FragmentSettingsMenuBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView buttonAccount, @NonNull android.widget.TextView buttonNotificationSettings, @NonNull android.widget.TextView buttonDownloads, @NonNull android.widget.TextView buttonSupport, @NonNull android.widget.TextView buttonSignOut, @NonNull android.widget.TextView buttonSignOutAll) {
    this.rootView = rootView;
    this.buttonAccount = buttonAccount;
    this.buttonNotificationSettings = buttonNotificationSettings;
    this.buttonDownloads = buttonDownloads;
    this.buttonSupport = buttonSupport;
    this.buttonSignOut = buttonSignOut;
    this.buttonSignOutAll = buttonSignOutAll;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams, and addView below does the attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first absent entry. For example,
    // if button_support and button_sign_out are both missing, the message names button_support,
    // because it is looked up fourth.
    missingId: {
      id = R.id.button_account;
      android.widget.TextView buttonAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccount == null) {
        break missingId;
      }

      id = R.id.button_notification_settings;
      android.widget.TextView buttonNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationSettings == null) {
        break missingId;
      }

      id = R.id.button_downloads;
      android.widget.TextView buttonDownloads = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloads == null) {
        break missingId;
      }

      id = R.id.button_support;
      android.widget.TextView buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      android.widget.TextView buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = R.id.button_sign_out_all;
      android.widget.TextView buttonSignOutAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOutAll == null) {
        break missingId;
      }

      // Reached only when all six were found. It throws ClassCastException if the root is not a
      // LinearLayout, for example if the layout's root were a ConstraintLayout.
      return new FragmentSettingsMenuBinding((android.widget.LinearLayout) rootView, buttonAccount, buttonNotificationSettings, buttonDownloads, buttonSupport, buttonSignOut, buttonSignOutAll);
    }
    // Runs only after a break. It turns id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
