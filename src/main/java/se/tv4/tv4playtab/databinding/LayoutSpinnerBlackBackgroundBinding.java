/*
 * Base data binding for a spinner layout. It keeps the FrameLayout root and its ProgressBar as
 * final fields, set once in the constructor.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSpinnerBlackBackgroundBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final FrameLayout blackBackground;
    public final ProgressBar progressBar;

    public LayoutSpinnerBlackBackgroundBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, ProgressBar progressBar) {
        // The zero count means no observed local fields are registered with ViewDataBinding.
        super(dataBindingComponent, view, 0);
        this.blackBackground = frameLayout;
        this.progressBar = progressBar;
    }
}
