/*
 * Base data binding for a spinner layout rooted at a RelativeLayout. bind() attaches an existing
 * view through the data binding machinery for that layout.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.tv4.tv4playtab.R;

public abstract class LayoutSpinnerTransparentBackgroundBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public LayoutSpinnerTransparentBackgroundBinding(
            DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout) {
        super(dataBindingComponent, view, 0);
        this.rootLayout = relativeLayout;
    }

    /**
     * Passes a null binding component and this layout's id, then casts the result, so the view
     * must come from layout_spinner_transparent_background.
     */
    public static LayoutSpinnerTransparentBackgroundBinding bind(View view) {
        return (LayoutSpinnerTransparentBackgroundBinding) bind(null, view, R.layout.layout_spinner_transparent_background);
    }
}
