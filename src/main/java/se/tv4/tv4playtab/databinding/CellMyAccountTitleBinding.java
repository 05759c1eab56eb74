/*
 * Implements ViewBinding with no fields or factory methods; getRoot returns null.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CellMyAccountTitleBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
