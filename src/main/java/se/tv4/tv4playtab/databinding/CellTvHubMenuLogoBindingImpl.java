package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class CellTvHubMenuLogoBindingImpl extends CellTvHubMenuLogoBinding {

  /**
   * Maps one view id to binding index 1 without any field for it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131428537, 1);
  }

  public long mDirtyFlags;

  public CellTvHubMenuLogoBindingImpl(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Reports pending work while any dirty bit remains set.
   */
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
   * Sets the single full-refresh bit, then asks the base class to schedule a rebind.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Has no bound variables, so a rebind only clears the dirty state.
   */
  @Override
  protected final void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0L;
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
