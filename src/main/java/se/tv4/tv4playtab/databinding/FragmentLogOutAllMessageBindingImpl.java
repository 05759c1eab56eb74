/*
 * A data binding for a dialog layout that has no bound variables. The public constructor maps the
 * inflated views into an eight-slot array and passes three of them to the superclass. It then
 * clears the root's binding tag and schedules one rebind. The dirty flag only records that a first
 * pass is pending. executeBindings just clears it, because there are no expressions to evaluate.
 * The variable and field-change hooks accept no input.
 */
package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import se.tv4.tv4playtab.R;

public class FragmentLogOutAllMessageBindingImpl extends FragmentLogOutAllMessageBinding  {

    /**
     * Maps each layout view id to its slot in the mapBindings array. Slot 0 is kept for the root,
     * so the seven ids fill slots 1 through 7, which is why the array size passed below is 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_content, 1);
        sViewsWithIds.put(R.id.dialog_icon, 2);
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.dialog_message, 4);
        sViewsWithIds.put(R.id.dialog_divider, 5);
        sViewsWithIds.put(R.id.dialog_cancel, 6);
        sViewsWithIds.put(R.id.dialog_footer, 7);
    }

    // Flags: 1 = all
    public long mDirtyFlags;

    /**
     * Maps the inflated layout's views itself, as the mapper's only step for this layout.
     */
    public FragmentLogOutAllMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentLogOutAllMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 5, 6 and 7 are the views whose ids sViewsWithIds registers at those indices, cast to
      // the types the superclass expects.
      this(bindingComponent, root, (View) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
      // Setting all bits of mDirtyFlags marks every binding expression as pending.
      mDirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      // Registers this binding on the root view, so the binding can later be looked up from that
      // view.
      setRootTag(root);
      // Replaces the all-ones start value with the single all bit, 0x1, and requests a rebind, so
      // exactly one pass is scheduled.
      invalidateAll();
    }

    public FragmentLogOutAllMessageBindingImpl(DataBindingComponent bindingComponent, View root, View divider,
            TextView messageView, TextView titleView) {
        super(bindingComponent, root, divider, messageView, titleView);
    }
    @Override
    public final boolean hasPendingBindings() {
        // The flag is read under the same lock that executeBindings and invalidateAll use to write
        // it.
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
            // With nothing to evaluate, a pass only resets the flag, after which
            // hasPendingBindings returns false.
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
        // The layout declares no variables, so any id is reported as handled and nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
