package se.tv4.tv4playtab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import se.tv4.tv4playtab.R;

public class LayoutErrorRetryBindingImpl extends LayoutErrorRetryBinding {
    public long dirtyFlags;
    // View ids mapped to their binding indexes.
    public static final SparseIntArray viewIdIndexes;

    /**
     * Clears all pending changes; this layout has no variables, so a rebind has nothing left to
     * apply.
     */
    @Override
    protected final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Reports pending work only while dirtyFlags is nonzero. The lock makes a concurrent invalidateAll()
     * visible before this check.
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
     * Marks the whole binding dirty with bit 1, then asks for a rebind through requestRebind(). The flag is
     * set under the lock before requestRebind() so the rebind sees it.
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
    public LayoutErrorRetryBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }

    private LayoutErrorRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ConstraintLayout) bindings[0]);
      // Setting all bits of dirtyFlags marks every binding expression as pending.
      dirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
    }

    public LayoutErrorRetryBindingImpl(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout) {
        super(dataBindingComponent, view, constraintLayout);
    }

    static {
        // Resource ids for seven child views, keyed to binding indexes 1 to 7; index 0 is left for
        // the root.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.error_top_guideline, 1);
        viewIdIndexes.put(R.id.error_start_guideline, 2);
        viewIdIndexes.put(R.id.error_end_guideline, 3);
        viewIdIndexes.put(R.id.error_title, 4);
        viewIdIndexes.put(R.id.error_message, 5);
        viewIdIndexes.put(R.id.error_back_button, 6);
        viewIdIndexes.put(R.id.error_retry_button, 7);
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
