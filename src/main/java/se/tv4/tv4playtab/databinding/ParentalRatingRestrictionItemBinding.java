package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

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

  @NonNull
  public static ParentalRatingRestrictionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentalRatingRestrictionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_rating_restriction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalRatingRestrictionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.parental_rating_icon;
      ImageView parentalRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentalRatingIcon == null) {
        break missingId;
      }

      return new ParentalRatingRestrictionItemBinding((LinearLayout) rootView, parentalRatingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
