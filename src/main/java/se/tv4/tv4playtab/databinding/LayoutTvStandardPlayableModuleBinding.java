package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding without views; its getRoot() always returns null.
 */
public final class LayoutTvStandardPlayableModuleBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
