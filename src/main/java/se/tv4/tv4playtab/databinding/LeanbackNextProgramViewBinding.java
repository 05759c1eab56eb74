package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.player.endscreen.TvNextProgramView;

/**
 * The next-program view is the root, and the divider child is stored alongside it.
 */
public final class LeanbackNextProgramViewBinding implements ViewBinding {
    public final TvNextProgramView rootView;
    
    public final View divider;
    
    public LeanbackNextProgramViewBinding(TvNextProgramView rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
