package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and a ComposeView that hosts the player UI.
 */
public final class FragmentFullscreenPlayerBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ComposeView composeView;

  public FragmentFullscreenPlayerBinding(ConstraintLayout rootLayout,
      ComposeView composeView) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
