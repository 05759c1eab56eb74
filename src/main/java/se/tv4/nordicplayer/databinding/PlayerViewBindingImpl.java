package se.tv4.nordicplayer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import se.tv4.nordicplayer.view.InitialAspectRatioPlayerView;

public class PlayerViewBindingImpl extends PlayerViewBinding
{
    public long dirtyFlags;
    
    /**
     * Clears all flags under the lock so that e returns false afterwards.
     */
    @Override
    public final void b() {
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
     * The flag is set inside the lock and j runs after the lock is released.
     */
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.j();
    }
    
    public PlayerViewBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final InitialAspectRatioPlayerView playerView) {
        super(dataBindingComponent, view, playerView);
    }
}
