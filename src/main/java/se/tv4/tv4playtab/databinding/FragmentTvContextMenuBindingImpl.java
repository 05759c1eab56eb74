/*
 * The concrete binding for the TV context menu. Each setter stores its value, ORs one dirty bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose bits are set. Title and subtitle are written as text
 * and made visible only when non-null, while the extras layout's visibility follows the Boolean.
 * Bit 0x8 means all and is part of every mask, so invalidateAll refreshes all three views.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentTvContextMenuBindingImpl extends FragmentTvContextMenuBinding  {

    // Flags: 1 = title, 2 = subtitle, 4 = extrasVisible, 8 = all
    public long mDirtyFlags;

    /**
     * Maps the inflated layout's views itself, as the mapper's only step for this layout.
     */
    public FragmentTvContextMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
      // No id map is passed, so all four slots come from the layout's binding tags. Slot 0 is the
      // root container.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentTvContextMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order here is 0 container, 1 title, 2 subtitle and 3 extras layout. Two slots are
      // passed before the others to match the superclass parameter order.
      this(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[3], (ConstraintLayout) bindings[0]);
      // Setting all bits of mDirtyFlags marks every binding expression as pending.
      mDirtyFlags = -1L;
      ((View) bindings[2]).setTag(null);
      ((View) bindings[1]).setTag(null);
      ((View) bindings[3]).setTag(null);
      ((View) bindings[0]).setTag(null);
      // Registers this binding on the root, so the binding can be found from that view.
      setRootTag(root);
      // Replaces the all-ones start value with just the all bit, 0x8, which every mask below
      // includes.
      invalidateAll();
    }

    public FragmentTvContextMenuBindingImpl(DataBindingComponent bindingComponent, View root, TextView subtitleView,
            TextView titleView, LinearLayout extrasLayout, ConstraintLayout containerLayout) {
        super(bindingComponent, root, subtitleView, titleView, extrasLayout, containerLayout);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter called during the pass sets a
            // new bit and triggers another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String subtitle = mSubtitle;
        Boolean extrasVisible = mExtrasVisible;
        // Mask 0x9 is title (1) plus all (8). For example, after only setTitle, 0x1 & 0x9 = 0x1,
        // so this branch runs, while 0x1 & 0xa = 0 leaves the subtitle untouched.
        long titleFlags = dirtyFlags & 0x9L;
        int extrasVisibility = 0;
        int subtitleVisibility = View.GONE;
        int subtitleMissing = 1;
        int titleVisibility;
        // A null title gives GONE. Any non-null title, even an empty one, gives VISIBLE.
        if (titleFlags != 0L) {
            int titleMissing;
            if (title == null) {
                titleMissing = 1;
            } else {
                titleMissing = 0;
            }
            if (titleFlags != 0L) {
                // These branch bits, 0x40 through 0x200, lie outside the 0x9, 0xa and 0xc masks
                // tested below, so they never change which views are updated.
                dirtyFlags |= titleMissing != 0 ? 0x80L : 0x40L;
            }
            if (titleMissing != 0) {
                titleVisibility = View.GONE;
            } else {
                titleVisibility = View.VISIBLE;
            }
        } else {
            titleVisibility = View.VISIBLE;
        }
        // Mask 0xa is subtitle (2) plus all (8). subtitleMissing starts at 1, so only a non-null
        // subtitle clears it.
        long subtitleFlags = dirtyFlags & 0xaL;
        if (subtitleFlags != 0L) {
            if (subtitle != null) {
                subtitleMissing = 0;
            }
            if (subtitleFlags != 0L) {
                dirtyFlags |= subtitleMissing != 0 ? 0x20L : 0x10L;
            }
            if (subtitleMissing == 0) {
                subtitleVisibility = View.VISIBLE;
            }
        } else {
            subtitleVisibility = View.VISIBLE;
        }
        // Mask 0xc is extrasVisible (4) plus all (8).
        long extrasFlags = dirtyFlags & 0xcL;
        if (extrasFlags != 0L) {
            boolean hideExtras;
            // A null Boolean is read as false. extrasVisibility then keeps its start value 0,
            // which is View.VISIBLE.
            if (extrasVisible == null) {
                hideExtras = false;
            } else {
                hideExtras = extrasVisible;
            }
            if (extrasFlags != 0L) {
                dirtyFlags |= hideExtras ? 0x200L : 0x100L;
            }
            if (hideExtras) {
                extrasVisibility = View.INVISIBLE;
            }
        }
        // Views are written only after every value is computed, and each write is gated by its own
        // mask.
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.extrasLayout.setVisibility(extrasVisibility);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR drops any specific bits already pending. 0x8 alone
            // already selects every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final void setExtrasVisible(@Nullable Boolean ExtrasVisible) {
        this.mExtrasVisible = ExtrasVisible;
        synchronized(this) {
            // Bit 4 makes the next pass touch only the extras layout, unless the all bit is also
            // pending.
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's observers before the rebind is requested.
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 2 alone selects only the subtitle view in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 1 alone selects only the title view in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here. Any id returns true without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
}
