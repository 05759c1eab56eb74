/*
 * Meets the ViewBinding contract with no views held. getRoot always returns null.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutBigScreenAccountQrCodeWithTitleAndTextBinding implements ViewBinding {
  @Override
  @Nullable
  public final View getRoot() {
    return null;
  }
}
