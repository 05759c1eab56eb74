/*
 * Drives the context menu fragment's views from five variables through a bitmask of pending
 * changes. Each setter stores its value, sets one bit (primary 0x2, secondary 0x4, tertiary 0x8,
 * spinner 0x10, action 0x20) and requests a rebind, while invalidateAll sets 0x40 and also
 * invalidates the included spinner binding. executeBindings takes and clears the bits under the
 * lock, computes each visibility, writes only the views whose bits are set, and then runs the
 * spinner binding's own pass.
 */
package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.tv4.tv4playtab.R;

public class FragmentContextMenuBindingImpl extends FragmentContextMenuBinding {

  /**
   * Sized to the eleven slots that mapBindings fills below; include entries are indexed by the
   * slot of the view that contains the include.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
  public static final SparseIntArray sViewsWithIds;
  static {
    String[] includedLayoutNames = {"layout_spinner_transparent_background"};
    int[] includedIndexes = {7};
    int[] includedLayoutIds = {R.layout.layout_spinner_transparent_background};
    // Slot 1, the ConstraintLayout, contains the include of layout_spinner_transparent_background,
    // and that include's binding is stored in slot 7.
    sIncludes.layouts[1] = includedLayoutNames;
    sIncludes.indexes[1] = includedIndexes;
    sIncludes.layoutIds[1] = includedLayoutIds;
    sViewsWithIds = new SparseIntArray();
    // Id-only views take slots 8 to 10. Slots 9 and 10 become the divider and footer fields, while
    // slot 8 is not kept in a field.
    sViewsWithIds.put(R.id.dialog_icon, 8);
    sViewsWithIds.put(R.id.dialog_divider, 9);
    sViewsWithIds.put(R.id.dialog_footer, 10);
  }

  public long mDirtyFlags;

  /**
   * Maps the inflated layout's views itself, as the mapper's only step for this layout.
   */
  public FragmentContextMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentContextMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positional mapping: [5] primary, [4] secondary, [2] tertiary and [3] action text, [6] the
    // LinearLayout, [1] the content layout, [7] the spinner binding, [9] divider, [10] footer.
    this(bindingComponent, root, (TextView) bindings[5], (View) bindings[9], (TextView) bindings[10], (TextView) bindings[4], (LinearLayout) bindings[6], (ConstraintLayout) bindings[1], (LayoutSpinnerTransparentBackgroundBinding) bindings[7], (TextView) bindings[2], (TextView) bindings[3]);
    // Setting all bits of mDirtyFlags marks every binding expression as pending.
    mDirtyFlags = -1L;
    ((View) bindings[5]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[0]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    // Lets the included spinner binding report changes up to this containing binding.
    if (bindings[7] != null) {
      setContainedBinding((ViewDataBinding) bindings[7]);
    }
    setRootTag(root);
    invalidateAll();
  }

  public FragmentContextMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      TextView primaryTextView, View dividerView, TextView footerTextView,
      TextView secondaryTextView, LinearLayout spinnerContainer, ConstraintLayout contentLayout,
      LayoutSpinnerTransparentBackgroundBinding spinnerBinding, TextView tertiaryTextView,
      TextView actionTextView) {
    super(bindingComponent, root, primaryTextView, dividerView, footerTextView, secondaryTextView,
        spinnerContainer, contentLayout, spinnerBinding, tertiaryTextView, actionTextView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included spinner binding counts too, so the pair stays pending until
    // both are clean.
    if (spinnerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setActionText(String ActionText) {
    this.mActionText = ActionText;
    synchronized(this) {
      // 0x20 appears only in the action mask 0x60.
      mDirtyFlags |= 0x20L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setPrimaryText(String PrimaryText) {
    this.mPrimaryText = PrimaryText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setSecondaryText(String SecondaryText) {
    this.mSecondaryText = SecondaryText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setSpinnerVisible(Boolean SpinnerVisible) {
    this.mSpinnerVisible = SpinnerVisible;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setTertiaryText(String TertiaryText) {
    this.mTertiaryText = TertiaryText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assignment discards any single bits already set; they add nothing, since every view mask
      // below matches 0x40.
      mDirtyFlags = 0x40L;
    }
      // A full refresh of this binding also reaches the included spinner layout.
      this.spinnerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing in one locked step means a setter that runs during the view writes
      // keeps its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String primaryText = mPrimaryText;
    String secondaryText = mSecondaryText;
    String tertiaryText = mTertiaryText;
    Boolean spinnerVisible = mSpinnerVisible;
    String actionText = mActionText;

    // 0x40 marks a full invalidation, so each masks below includes it
    long primaryDirty = dirtyFlags & 0x42L;
    int primaryTextButtonNone;
    if (primaryDirty != 0L) {
      // Example: after setPrimaryText(null) the flags are 0x2, so primaryDirty is 0x2, and the
      // write gated by 0x42 applies both the null text and the computed visibility. A later
      // non-null value goes through the same path.
      boolean primaryTextJavaLangObjectNull = primaryText == null;
      if (primaryDirty != 0L) {
        dirtyFlags |= primaryTextJavaLangObjectNull ? 1024L : 512L;
      }
      // A null primary text hides its view (GONE); otherwise it is VISIBLE.
      primaryTextButtonNone = primaryTextJavaLangObjectNull ? View.GONE : View.VISIBLE;
    } else {
      // This VISIBLE default is never applied, because the write below is gated by the same 0x42
      // mask.
      primaryTextButtonNone = View.VISIBLE;
    }

    long secondaryDirty = dirtyFlags & 0x44L;
    int secondaryTextButtonNone;
    if (secondaryDirty != 0L) {
      boolean secondaryTextJavaLangObjectNull = secondaryText == null;
      if (secondaryDirty != 0L) {
        dirtyFlags |= secondaryTextJavaLangObjectNull ? 16384L : 8192L;
      }
      secondaryTextButtonNone = secondaryTextJavaLangObjectNull ? View.GONE : View.VISIBLE;
    } else {
      secondaryTextButtonNone = View.VISIBLE;
    }

    long tertiaryDirty = dirtyFlags & 0x48L;
    int tertiaryTextButtonNone;
    if (tertiaryDirty != 0L) {
      boolean tertiaryTextJavaLangObjectNull = tertiaryText == null;
      if (tertiaryDirty != 0L) {
        dirtyFlags |= tertiaryTextJavaLangObjectNull ? 256L : 128L;
      }
      tertiaryTextButtonNone = tertiaryTextJavaLangObjectNull ? View.GONE : View.VISIBLE;
    } else {
      tertiaryTextButtonNone = View.VISIBLE;
    }

    long spinnerDirty = dirtyFlags & 0x50L;
    int spinnerVisibleViewButtonNone;
    int spinnerVisibleViewButtonNoneViewGONE;
    if (spinnerDirty != 0L) {
      // A null Boolean counts as false.
      boolean spinnerShown = spinnerVisible == null ? false : spinnerVisible;
      if (spinnerDirty != 0L) {
        dirtyFlags |= spinnerShown ? 69632L : 34816L;
      }
      // When shown, the included spinner root becomes VISIBLE and the LinearLayout field becomes
      // INVISIBLE, keeping its space in the layout. When hidden, the spinner root is GONE and the
      // LinearLayout is VISIBLE.
      spinnerVisibleViewButtonNoneViewGONE = spinnerShown ? View.VISIBLE : View.GONE;
      spinnerVisibleViewButtonNone = spinnerShown ? View.INVISIBLE : View.VISIBLE;
    } else {
      spinnerVisibleViewButtonNone = View.VISIBLE;
      spinnerVisibleViewButtonNoneViewGONE = View.VISIBLE;
    }

    long actionDirty = dirtyFlags & 0x60L;

    if ((dirtyFlags & 0x42L) != 0L) {
      TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
      this.primaryTextView.setVisibility(primaryTextButtonNone);
    }
    if ((dirtyFlags & 0x44L) != 0L) {
      TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
      this.secondaryTextView.setVisibility(secondaryTextButtonNone);
    }
    if ((dirtyFlags & 0x50L) != 0L) {
      this.spinnerContainer.setVisibility(spinnerVisibleViewButtonNone);
      this.spinnerBinding.rootLayout.setVisibility(spinnerVisibleViewButtonNoneViewGONE);
    }
    if ((dirtyFlags & 0x48L) != 0L) {
      TextViewBindingAdapter.setText(this.tertiaryTextView, tertiaryText);
      this.tertiaryTextView.setVisibility(tertiaryTextButtonNone);
    }
    // Action text has no visibility rule; null is passed straight to the text adapter.
    if (actionDirty != 0L) {
      TextViewBindingAdapter.setText(this.actionTextView, actionText);
    }
      // Runs the included binding's pass every time, even when none of this binding's bits were
      // set.
      executeBindingsOn(this.spinnerBinding);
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
