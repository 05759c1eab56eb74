/*
 * A ViewBinding with no views, whose getRoot() always returns null.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutEventsLabelBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
