/*
 * Concrete binding for ads_display that has no variables. It finds the two frame layouts by id
 * through mapBindings, and its only state is dirtyFlags, guarded by the instance lock.
 * invalidateAll marks the binding dirty and requests a rebind, hasPendingBindings reports the
 * mark, and executeBindings clears it.
 */
package se.tv4.nordicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import se.tv4.nordicplayer.R;

public class AdsDisplayBindingImpl extends AdsDisplayBinding
{
    /**
     * Maps view ids to slots of the three-slot bindings array: 1 is the container and 2 is the
     * overlay, while mapBindings fills slot 0 with the root.
     */
    public static final SparseIntArray viewIndexById;
    public long dirtyFlags;
    
    static {
        (viewIndexById = new SparseIntArray()).put(R.id.ads_container, 1);
        AdsDisplayBindingImpl.viewIndexById.put(R.id.ads_overlay, 2);
    }
    
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions, so clearing the flags is all a rebind does.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Marks the binding dirty before requestRebind runs, so a later hasPendingBindings call returns
     * true until executeBindings clears the flags.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public AdsDisplayBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree into an array of three, which the private constructor
        // unpacks.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, viewIndexById));
    }

    private AdsDisplayBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        this(dataBindingComponent, view, (FrameLayout) bindings[1], (FrameLayout) bindings[2]);
        // All bits are set so the first invalidateAll call treats everything as dirty.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    public AdsDisplayBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final FrameLayout adsContainer, final FrameLayout adsOverlay) {
        super(dataBindingComponent, view, adsContainer, adsOverlay);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Any variable id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
