/*
 * Abstract binding for the player_view layout that exposes the single
 * InitialAspectRatioPlayerView.
 */
package se.tv4.nordicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.tv4.nordicplayer.R;

import se.tv4.nordicplayer.view.InitialAspectRatioPlayerView;

public abstract class PlayerViewBinding extends ViewDataBinding
{
    public final InitialAspectRatioPlayerView playerView;
    
    public PlayerViewBinding(final DataBindingComponent dataBindingComponent, final View view, final InitialAspectRatioPlayerView playerView) {
        // No observed local fields are declared, so no field change listeners are registered.
        super(dataBindingComponent, view, 0);
        this.playerView = playerView;
    }

    public static PlayerViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Unlike the ads binding, callers pass the parent and choose whether the inflated view is
        // attached to it; layout params come from root when it is non-null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.player_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
