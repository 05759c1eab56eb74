package se.tv4.nordicplayer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import se.tv4.nordicplayer.view.InitialAspectRatioPlayerView;

public class PlayerViewBindingImpl extends PlayerViewBinding
{
    public long dirtyFlags;
    
    /**
     * Clears all flags under the lock so that hasPendingBindings returns false afterwards.
     */
    @Override
    protected final void executeBindings() {
        synchronized (this) {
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
     * The flag is set inside the lock and requestRebind runs after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    /**
     * Maps the inflated layout's single view, the player view at the root.
     */
    public PlayerViewBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, (InitialAspectRatioPlayerView) mapBindings(dataBindingComponent, view, 1, null, null)[0]);
    }

    public PlayerViewBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final InitialAspectRatioPlayerView playerView) {
        super(dataBindingComponent, view, playerView);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
