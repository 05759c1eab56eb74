package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutSnackbarBinding implements ViewBinding {
    public final FrameLayout rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The icon and text views are accepted but never stored; only the root frame is kept.
     */
    public LayoutSnackbarBinding(FrameLayout frameLayout, ImageView iconSnackbar, TextView textSnackbar) {
        this.rootView = frameLayout;
    }
}
