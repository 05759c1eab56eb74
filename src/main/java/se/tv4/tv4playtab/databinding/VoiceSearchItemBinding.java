/*
 * A view binding with no bound views, whose getRoot returns null.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class VoiceSearchItemBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
