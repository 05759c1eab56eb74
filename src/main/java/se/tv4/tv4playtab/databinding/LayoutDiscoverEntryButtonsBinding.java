/*
 * Implements ViewBinding with no views at all; getRoot() always returns null.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutDiscoverEntryButtonsBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
