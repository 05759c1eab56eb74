package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null.
 */
public final class FragmentChannelsBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
