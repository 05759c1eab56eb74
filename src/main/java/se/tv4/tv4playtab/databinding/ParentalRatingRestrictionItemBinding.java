package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ParentalRatingRestrictionItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    /**
     * The layout becomes the root, and its icon is kept as icon.
     */
    public ParentalRatingRestrictionItemBinding(LinearLayout parentalRatingsLayout, ImageView parentalRatingIcon) {
        this.rootView = parentalRatingsLayout;
        this.icon = parentalRatingIcon;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
