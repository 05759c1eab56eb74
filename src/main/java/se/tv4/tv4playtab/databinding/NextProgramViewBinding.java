package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.mobile.player.endscreen.NextProgramView;

/**
 * Wraps only the root view.
 */
public final class NextProgramViewBinding implements ViewBinding {
    public final NextProgramView rootView;

    public NextProgramViewBinding(NextProgramView nextProgramView) {
        this.rootView = nextProgramView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
