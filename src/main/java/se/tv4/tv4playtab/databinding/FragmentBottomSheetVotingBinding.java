/*
 * A ViewBinding that holds no views and offers no inflate or bind method.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentBottomSheetVotingBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
