/*
 * Concrete binding for the hub menu logo layout, which has no variables, so a rebind pass only
 * clears the pending flag. Construction maps the layout into two slots, clears the root view's
 * tag, tags the root with this binding and calls invalidateAll.
 */
package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import se.tv4.tv4playtab.R;

public class CellTvHubMenuLogoBindingImpl extends CellTvHubMenuLogoBinding {

  /**
   * Puts the hub_menu_logo view in slot 1 of the mapped array; slot 0 is the root, and slot 1 is
   * not kept in a field.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.hub_menu_logo, 1);
  }

  public long mDirtyFlags;

  /**
   * Maps the inflated layout's views itself, as the mapper's only step for this layout.
   */
  public CellTvHubMenuLogoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CellTvHubMenuLogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, 0);
    // Setting all bits of mDirtyFlags marks every binding expression as pending.
    mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public CellTvHubMenuLogoBindingImpl(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the 1 set by invalidateAll, counts as pending.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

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
    // Returns true for every id without storing anything.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
