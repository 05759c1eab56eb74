package se.tv4.nordicplayer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.tv4.nordicplayer.view.InitialAspectRatioPlayerView;

/**
 * Binding for the player layout, holding only the player view; no observed fields are passed to
 * the superclass.
 */
public abstract class PlayerViewBinding extends ViewDataBinding
{
    public final InitialAspectRatioPlayerView playerView;
    
    /**
     * The player view is kept as given.
     */
    public PlayerViewBinding(final DataBindingComponent dataBindingComponent, final View view, final InitialAspectRatioPlayerView playerView) {
        super(dataBindingComponent, view, 0);
        this.playerView = playerView;
    }
}
