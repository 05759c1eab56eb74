package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import se.tv4.tv4playtab.R;

public class LayoutSpinnerTransparentBackgroundBindingImpl extends LayoutSpinnerTransparentBackgroundBinding {
    public long dirtyFlags;
    // View ids mapped to their binding indexes.
    public static final SparseIntArray viewIdIndexes;

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True only while dirtyFlags is nonzero.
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
     * The flag must be set before requestRebind(), so the scheduled rebind finds work to do.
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
    public LayoutSpinnerTransparentBackgroundBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
    }

    private LayoutSpinnerTransparentBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (RelativeLayout) bindings[0]);
      // Setting all bits of dirtyFlags marks every binding expression as pending.
      dirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
    }

    public LayoutSpinnerTransparentBackgroundBindingImpl(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout) {
        super(dataBindingComponent, view, relativeLayout);
    }

    static {
        // Same single-child mapping as the black-background spinner, with the child view id at
        // index 1.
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
