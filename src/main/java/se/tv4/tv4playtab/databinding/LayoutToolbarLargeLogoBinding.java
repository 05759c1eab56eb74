package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * The root toolbar and logoToolbar are the two views this binding stores.
 */
public final class LayoutToolbarLargeLogoBinding implements ViewBinding {
    public final Toolbar rootView;
    
    public final Toolbar logoToolbar;
    
    public LayoutToolbarLargeLogoBinding(Toolbar rootView, Toolbar logoToolbar) {
        this.rootView = rootView;
        this.logoToolbar = logoToolbar;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
