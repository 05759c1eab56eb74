package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds parental_rating_view.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ParentalRatingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View restrictionList;

  @NonNull
  public final TextView recommendationAgeText;

  private ParentalRatingViewBinding(@NonNull ConstraintLayout rootView, @NonNull View restrictionList, @NonNull TextView recommendationAgeText) {
    this.rootView = rootView;
    this.restrictionList = restrictionList;
    this.recommendationAgeText = recommendationAgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentalRatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalRatingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.restriction_list;
      View restrictionList = ViewBindings.findChildViewById(rootView, id);
      if (restrictionList == null) {
        break missingId;
      }

      id = R.id.recommendation_age_text;
      TextView recommendationAgeText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationAgeText == null) {
        break missingId;
      }

      return new ParentalRatingViewBinding((ConstraintLayout) rootView, restrictionList, recommendationAgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
