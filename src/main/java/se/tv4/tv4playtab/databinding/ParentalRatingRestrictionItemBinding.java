/*
 * Binds a LinearLayout item that holds one icon ImageView.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4playtab.R;

public final class ParentalRatingRestrictionItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public ParentalRatingRestrictionItemBinding(LinearLayout parentalRatingsLayout, ImageView parentalRatingIcon) {
        this.rootView = parentalRatingsLayout;
        this.icon = parentalRatingIcon;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ParentalRatingRestrictionItemBinding bind(View rootView) {
        // Uses findViewById on the root itself rather than ViewBindings. The error message names
        // icon as fixed text instead of resolving the resource name.
        ImageView icon = rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: icon");
        }
        // The cast runs after the lookup, so a root of the wrong type fails only once the icon has
        // been found.
        return new ParentalRatingRestrictionItemBinding((LinearLayout) rootView, icon);
    }
}
