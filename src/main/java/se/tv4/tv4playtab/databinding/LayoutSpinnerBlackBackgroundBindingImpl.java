package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import se.tv4.tv4playtab.R;

public class LayoutSpinnerBlackBackgroundBindingImpl extends LayoutSpinnerBlackBackgroundBinding {
    public long dirtyFlags;
    // View ids mapped to their binding indexes.
    public static final SparseIntArray viewIdIndexes;

    /**
     * Clears the pending flag; this layout has no variables to rebind.
     */
    @Override
    protected final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True only while a change is pending, meaning dirtyFlags is nonzero.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the single dirty bit under the lock before requestRebind() schedules the rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Maps the inflated layout's views itself, as the mapper's only step for this layout.
     */
    public LayoutSpinnerBlackBackgroundBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }

    private LayoutSpinnerBlackBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (FrameLayout) bindings[0], (ProgressBar) bindings[1]);
      // Setting all bits of dirtyFlags marks every binding expression as pending.
      dirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
    }

    public LayoutSpinnerBlackBackgroundBindingImpl(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, ProgressBar progressBar) {
        super(dataBindingComponent, view, frameLayout, progressBar);
    }

    static {
        // Maps one child view id to binding index 1; index 0 stays with the root.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.spinner_progress, 1);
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
