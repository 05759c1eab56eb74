/*
 * Pushes the icon resource and label into the TV option item's views through a dirty-flag bitmask.
 * Construction maps three views, clears their tags, tags the root and calls invalidateAll. After
 * that, each setter ORs in its bit and requests a rebind, and executeBindings takes and clears the
 * bits under the lock before updating only the affected views.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContextMenuTvOptionItemBindingImpl extends ContextMenuTvOptionItemBinding {

  /**
   * Starts at zero, so nothing is applied until invalidateAll() or a setter sets a bit.
   */
  public long mDirtyFlags;

  /**
   * Maps the inflated layout's views itself, as the mapper's only step for this layout.
   */
  public ContextMenuTvOptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ContextMenuTvOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots from the mapped array are [0] root, [1] icon ImageView and [2] label TextView; the
    // base class keeps the last two.
    this(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
    // Setting all bits of mDirtyFlags marks every binding expression as pending.
    mDirtyFlags = -1L;
    ((View) bindings[1]).setTag(null);
    ((View) bindings[0]).setTag(null);
    ((View) bindings[2]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ContextMenuTvOptionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      ImageView iconView, TextView labelView) {
    super(bindingComponent, root, iconView, labelView);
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

  @Override
  public final void setIconResId(Integer IconResId) {
    this.mIconResId = IconResId;
    synchronized(this) {
      // Bit 0x1 marks the icon; the lock makes the OR atomic with the read-and-clear in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setLabel(String Label) {
    this.mLabel = Label;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  /**
   * Sets only the full-refresh bit so the next executeBindings() applies both values.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing together means a setter called during the view updates keeps its bit
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Integer iconResId = mIconResId;
    String label = mLabel;
    // 0x5 is the icon bit plus the 0x4 refresh bit, and 0x6 below is the label bit plus the same.
    // After invalidateAll the flags are 0x4, so both masks match and both views update.
    long iconDirty = dirtyFlags & 0x5L;

    int iconRes = 0;
    if (iconDirty != 0L && iconResId != null) {
      iconRes = iconResId;
    }

    if ((dirtyFlags & 0x6L) != 0L) {
      if (getBuildSdkInt() >= 4) {
        this.iconView.setContentDescription(label);
      }
      TextViewBindingAdapter.setText(this.labelView, label);
    }
    if (iconDirty != 0L) {
      this.iconView.setImageResource(iconRes);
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
