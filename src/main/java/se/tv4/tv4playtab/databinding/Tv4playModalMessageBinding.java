package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A ViewBinding with no views; getRoot() always returns null.
 */
public final class Tv4playModalMessageBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
