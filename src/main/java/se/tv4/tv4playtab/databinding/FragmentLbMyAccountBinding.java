package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot always returns null, so this cannot supply a view.
 */
public final class FragmentLbMyAccountBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
