/*
 * Abstract data-binding base for the example content layout, holding the BrowseFrameLayout root
 * and the action button. inflate builds the concrete subclass directly instead of going through
 * DataBindingUtil.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.BrowseFrameLayout;

import se.tv4.tv4playtab.R;

public abstract class FragmentExampleContentBinding extends ViewDataBinding {
  public static final int NO_VALUE;

  static {
    NO_VALUE = 0;
  }

  public final Button actionButton;

  public final BrowseFrameLayout browseFrame;

  public FragmentExampleContentBinding(DataBindingComponent bindingComponent, View root,
      BrowseFrameLayout browseFrame, Button actionButton) {
    super(bindingComponent, root, 0);
    this.browseFrame = browseFrame;
    this.actionButton = actionButton;
  }

  public static FragmentExampleContentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The view is inflated unattached and added to root only on request; root must be non-null
    // when attachToRoot is true.
    View view = inflater.inflate(R.layout.fragment_example_content, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // The binding component passed on is null.
    return new FragmentExampleContentBindingImpl(null, view);
  }
}
