package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * This binding has no fields, so callers must cope with getRoot returning null.
 */
public final class ActivityFullScreenVotingPlayerBinding implements ViewBinding {
  // This binding holds no views, so there is no root to return.
  @Override
  public View getRoot() {
    return null;
  }

}
