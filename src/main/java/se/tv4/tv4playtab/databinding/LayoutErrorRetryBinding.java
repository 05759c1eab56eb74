/*
 * Holds the root ConstraintLayout of a data-bound error layout for its subclasses; the constructor
 * sets it once, after the ViewDataBinding setup.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutErrorRetryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public LayoutErrorRetryBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout) {
        // Zero tells ViewDataBinding that this binding observes no local fields.
        super(dataBindingComponent, view, 0);
        this.rootLayout = constraintLayout;
    }
}
