package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout with a single RecyclerView, exposed as suggestionList.
 */
public final class FragmentSearchSuggestionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView suggestionList;

  public FragmentSearchSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView suggestionList) {
    this.rootView = rootView;
    this.suggestionList = suggestionList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
