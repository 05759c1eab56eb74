/*
 * Concrete binding for the example content layout, which has no variables, so a rebind pass only
 * clears the pending flag. The mapped array has two slots, the BrowseFrameLayout root at 0 and the
 * example_button view at 1, and these become the base class's two view fields.
 */
package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.leanback.widget.BrowseFrameLayout;

import se.tv4.tv4playtab.R;

public class FragmentExampleContentBindingImpl extends FragmentExampleContentBinding {

  /**
   * Gives example_button slot 1, where mapBindings places that view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.example_button, 1);
  }

  public long mDirtyFlags;

  /**
   * Maps the inflated layout's views itself, as the mapper's only step for this layout.
   */
  public FragmentExampleContentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentExampleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The fields are assigned in the base class before the flags and tags below are set.
    this(bindingComponent, root, (BrowseFrameLayout) bindings[0], (Button) bindings[1]);
    // Setting all bits of mDirtyFlags marks every binding expression as pending.
    mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    // The root is tagged with this binding before invalidateAll schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }

  public FragmentExampleContentBindingImpl(DataBindingComponent bindingComponent, View root,
      BrowseFrameLayout browseFrame, Button actionButton) {
    super(bindingComponent, root, browseFrame, actionButton);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  /**
   * Setting the bit only schedules a pass; executeBindings() then clears it.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0L;
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id; there is nothing to set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
