package se.tv4.nordicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class AdsDisplayBindingImpl extends AdsDisplayBinding
{
    /**
     * Maps the view ids of the two frames to their places 1 and 2 in the bindings array.
     */
    public static final SparseIntArray viewIndexById;
    public long dirtyFlags;
    
    static {
        (viewIndexById = new SparseIntArray()).put(2131427450, 1);
        AdsDisplayBindingImpl.viewIndexById.put(2131427451, 2);
    }
    
    @Override
    public final void b() {
        // Access is synchronized because the flags can be read and written from different threads.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Marks the binding dirty before j runs, so a later e call returns true until b clears the
     * flags.
     */
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.j();
    }
    
    public AdsDisplayBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final FrameLayout adsContainer, final FrameLayout adsOverlay) {
        super(dataBindingComponent, view, adsContainer, adsOverlay);
    }
}
