/*
 * Binds a ConstraintLayout that holds a key TextView and a value TextView. bind() requires both
 * and throws, naming the first one missing.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class LayoutVerticalKeyValueBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    
    public final TextView keyView;
    
    public final TextView valueView;
    
    public LayoutVerticalKeyValueBinding(ConstraintLayout rootView, TextView keyView, TextView valueView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }
    
    public static LayoutVerticalKeyValueBinding bind(View view) {
        // The zero is always replaced by one of the two ids before it is read.
        int id = 0;
        TextView keyView = ViewBindings.findChildViewById(view, R.id.key_view);
        if (keyView != null) {
            // value_view is looked up only once key_view is found, so if both are missing the
            // message names key_view.
            TextView valueView = ViewBindings.findChildViewById(view, R.id.value_view);
            if (valueView != null) {
                return new LayoutVerticalKeyValueBinding((ConstraintLayout)view, keyView, valueView);
            }

            id = R.id.value_view;
        } else {
            id = R.id.key_view;
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
