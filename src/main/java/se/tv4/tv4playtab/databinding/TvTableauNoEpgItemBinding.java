package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is its root layout; getRoot hands back the same ConstraintLayout passed
 * to the constructor.
 */
public final class TvTableauNoEpgItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public TvTableauNoEpgItemBinding(final ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
