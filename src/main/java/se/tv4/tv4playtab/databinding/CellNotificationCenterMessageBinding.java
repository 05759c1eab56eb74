package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns null, so callers must not rely on a view from it.
 */
public final class CellNotificationCenterMessageBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
