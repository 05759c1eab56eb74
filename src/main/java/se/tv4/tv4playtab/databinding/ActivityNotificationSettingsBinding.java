/*
 * Wraps the activity_notification_settings layout in a holder of five looked-up views, one of them
 * wrapped again in its own binding. Inflation feeds bind, which checks the ids one by one and
 * stops at the first that is absent, throwing with its resource name. The toolbar include is found
 * as a plain View and then passed to LayoutToolbarMainBinding.bind, so callers reach its inner
 * views through toolbarLayout rather than through this class.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_notification_settings.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included toolbar, not the toolbar view itself; the root of that
   * binding is the view found under R.id.toolbar_layout.
   */
  @NonNull
  public final LayoutToolbarMainBinding toolbarLayout;

  @NonNull
  public final View layoutNotificationInfo;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final SwitchCompat switchProgramNotifications;

  @NonNull
  public final View layoutNotificationSwitches;

  private ActivityNotificationSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutToolbarMainBinding toolbarLayout, @NonNull View layoutNotificationInfo, @NonNull SwitchCompat notificationSwitch, @NonNull SwitchCompat switchProgramNotifications, @NonNull View layoutNotificationSwitches) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.layoutNotificationInfo = layoutNotificationInfo;
    this.notificationSwitch = notificationSwitch;
    this.switchProgramNotifications = switchProgramNotifications;
    this.layoutNotificationSwitches = layoutNotificationSwitches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching happens on the next line, so
    // the same root view is handed to bind either way.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This runs before the next lookup, so the nested binding is built even when a later id
      // turns out to be missing and the whole call then throws.
      LayoutToolbarMainBinding binding_toolbarLayout = LayoutToolbarMainBinding.bind(toolbarLayout);

      id = R.id.layout_notification_info;
      View layoutNotificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationInfo == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      // The result is assigned to a SwitchCompat, so a view of another class under this id fails
      // here with a ClassCastException rather than the missing-id error.
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.switch_program_notifications;
      SwitchCompat switchProgramNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchProgramNotifications == null) {
        break missingId;
      }

      id = R.id.layout_notification_switches;
      View layoutNotificationSwitches = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationSwitches == null) {
        break missingId;
      }

      return new ActivityNotificationSettingsBinding((ConstraintLayout) rootView, binding_toolbarLayout, layoutNotificationInfo, notificationSwitch, switchProgramNotifications, layoutNotificationSwitches);
    }
    // getResourceName gives the full package:type/entry form of the id that broke out of the
    // block, and the message carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
