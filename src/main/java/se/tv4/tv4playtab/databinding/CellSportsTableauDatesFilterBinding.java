/*
 * Binds the cell_sports_tableau_dates_filter layout, whose only required child is a RecyclerView.
 * inflate creates the tree, and bind either wraps the root with that list or throws, naming the
 * missing id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

/**
 * Binds cell_sports_tableau_dates_filter.xml: a ConstraintLayout root holding the row of dates.
 */
public final class CellSportsTableauDatesFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final RecyclerView datesList;
  /**
   * Called only from bind, after the list lookup has returned a non-null view.
   */
  private CellSportsTableauDatesFilterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView datesList) {
    this.rootView = rootView;
    this.datesList = datesList;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static CellSportsTableauDatesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static CellSportsTableauDatesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params without attaching, so the inflater returns the cell root
    // rather than the parent; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.cell_sports_tableau_dates_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static CellSportsTableauDatesFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dates_list;
      // A view under dates_list that is not a RecyclerView makes this assignment throw
      // ClassCastException.
      RecyclerView datesList = ViewBindings.findChildViewById(rootView, id);
      if (datesList == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new CellSportsTableauDatesFilterBinding((ConstraintLayout) rootView, datesList);
    }
    // Reached only when the list is missing; getResourceName turns the id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
