/*
 * A ViewBinding with no view fields or factories; getRoot returns null.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CellDiscoverEntryButtonBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
