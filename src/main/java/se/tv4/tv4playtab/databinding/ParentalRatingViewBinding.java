/*
 * Holds the age text and restriction list of parental_rating_view, which is inflated straight into
 * a caller's container. inflate adds the layout's views to that container and binds against it, so
 * getRoot returns the container rather than a view of its own.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4playtab.R;

/**
 * Binding for the merge layout parental_rating_view: the parent given to inflate is the root.
 */
public final class ParentalRatingViewBinding implements ViewBinding {
    private final View rootView;

    public final TextView recommendationAgeText;

    public final RecyclerView restrictionList;

    private ParentalRatingViewBinding(View rootView, TextView recommendationAgeText, RecyclerView restrictionList) {
        this.rootView = rootView;
        this.recommendationAgeText = recommendationAgeText;
        this.restrictionList = restrictionList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ParentalRatingViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, as a merge layout requires.
        inflater.inflate(R.layout.parental_rating_view, parent);
        return bind(parent);
    }

    public static ParentalRatingViewBinding bind(View rootView) {
        // findViewById searches rootView itself as well as its descendants and returns null for an
        // id not in the tree.
        TextView recommendationAgeText = rootView.findViewById(R.id.recommendation_age_text);
        RecyclerView restrictionList = rootView.findViewById(R.id.restriction_list);
        // One check covers both views, so the message does not say which one was absent.
        if (recommendationAgeText == null || restrictionList == null) {
            throw new NullPointerException("Missing required view in parental_rating_view");
        }
        return new ParentalRatingViewBinding(rootView, recommendationAgeText, restrictionList);
    }
}
