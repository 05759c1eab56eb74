package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.BrowseFrameLayout;

/**
 * Binds a browse frame and a button, with no variables.
 */
public abstract class FragmentExampleContentBinding extends ViewDataBinding {
  /**
   * Constant zero with no reader in these classes.
   */
  public static final int NO_VALUE;

  static {
    NO_VALUE = 0;
  }

  public final Button actionButton;

  public final BrowseFrameLayout browseFrame;

  public FragmentExampleContentBinding(DataBindingComponent bindingComponent, View root,
      BrowseFrameLayout browseFrame, Button actionButton) {
    // Passes 0 for observed fields.
    super(bindingComponent, root, 0);
    this.browseFrame = browseFrame;
    this.actionButton = actionButton;
  }
}
