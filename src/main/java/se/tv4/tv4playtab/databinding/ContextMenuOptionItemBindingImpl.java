/*
 * Applies the icon resource and label variables to the option item's views through a dirty-flag
 * bitmask. Each setter stores its value, sets its bit (0x1 icon, 0x2 label), calls notifyChange
 * and requests a rebind; invalidateAll sets 0x4, which both masks in executeBindings include.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * bits are set.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContextMenuOptionItemBindingImpl extends ContextMenuOptionItemBinding {

  public final TextView labelView;

  /**
   * Starts with every bit set, so the first executeBindings() call applies all values.
   */
  public long mDirtyFlags = -1L;

  public ContextMenuOptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots are mapped: [0] the LinearLayout root, [1] the icon ImageView, [2] the label
    // TextView. No include table or id table is needed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ContextMenuOptionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1]);
    this.iconView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.labelView = (TextView) bindings[2];
    this.labelView.setTag(null);
    // setRootTag(root) comes before invalidateAll() so the first rebind reaches views already tied to this binding.
    setRootTag(root);
    invalidateAll();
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
   * Records the value and its bit, then requests a rebind; views change only in executeBindings().
   */
  @Override
  public final void setIconResId(Integer IconResId) {
    this.mIconResId = IconResId;
    synchronized(this) {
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

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops any single bits; 0x4 alone is in both masks used by
      // executeBindings, so it still covers both values.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Integer iconResId = mIconResId;
    String label = mLabel;
    long iconDirty = dirtyFlags & 0x5L;

    int iconRes = 0;
    // A null icon resource leaves iconRes at 0. Example: setIconResId(null) sets bit 0x1,
    // iconDirty is nonzero, and setImageResource receives 0.
    if (iconDirty != 0L && iconResId != null) {
      iconRes = iconResId;
    }

    if ((dirtyFlags & 0x6L) != 0L) {
      // The label doubles as the icon's content description, applied only on build SDK level 4 or
      // higher.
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
