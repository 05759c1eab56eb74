/*
 * A view binding for the search suggestions layout, pairing the ConstraintLayout root with the
 * suggestion_list RecyclerView. Both inflate overloads finish in bind after a detached inflation,
 * so construction always passes the child lookup. When suggestion_list is missing, bind throws
 * NullPointerException naming it. A root of a different type causes ClassCastException.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static FragmentSearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no attachment and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach off keeps the layout root as the value given to bind.
    View root = inflater.inflate(R.layout.fragment_search_suggestions, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block routes a missing suggestion_list to the shared throw below.
    missingId: {
      id = R.id.suggestion_list;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException on another root type.
      return new FragmentSearchSuggestionsBinding((ConstraintLayout) rootView, suggestionList);
    }
    // The exception text carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
