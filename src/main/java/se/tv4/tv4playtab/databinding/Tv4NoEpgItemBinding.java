package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout.
 */
public final class Tv4NoEpgItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    
    public Tv4NoEpgItemBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
