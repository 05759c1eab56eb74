/*
 * The concrete binding for the clip details layout. The public constructor maps the views into a
 * five-slot array through the id table and passes five of them to the superclass. It clears the
 * root's binding tag and schedules one rebind. The layout has no variables, so its single dirty
 * bit only marks the first pass as pending, and executeBindings just clears it.
 */
package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import se.tv4.tv4playtab.R;

public class LayoutClipDetailsBindingImpl extends LayoutClipDetailsBinding  {

    /**
     * Four ids fill slots 1 through 4, and slot 0 holds the root, hence the array size of 5 below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clip_title, 1);
        sViewsWithIds.put(R.id.clip_subtitle, 2);
        sViewsWithIds.put(R.id.clip_metadata, 3);
        sViewsWithIds.put(R.id.clip_thumbnail, 4);
    }

    // Flags: 1 = all
    public long mDirtyFlags;

    /**
     * Maps the inflated layout's views itself, as the mapper's only step for this layout.
     */
    public LayoutClipDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutClipDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 0, the root, is also passed as rootLayout. The other views come from the id slots in
      // sViewsWithIds.
      this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
      // Setting all bits of mDirtyFlags marks every binding expression as pending.
      mDirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      // Registers this binding on the root view so it can be found from there.
      setRootTag(root);
      // Replaces the all-ones start value with 0x1 and requests the first pass.
      invalidateAll();
    }

    public LayoutClipDetailsBindingImpl(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
            TextView titleView, ImageView imageView, TextView durationView, TextView descriptionView) {
        super(bindingComponent, root, rootLayout, titleView, imageView, durationView, descriptionView);
    }
    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use to write it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a pass only resets the flag, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id returns true and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
        return false;
    }
}
