/*
 * Binds the selectable date row layout, exposing its root, its date_text text view and its
 * selection_indicator view. inflate creates the tree, and bind resolves both children in order,
 * throwing if either is absent.
 */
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
 * Binds cell_selectable_date_row.xml: a focusable date row with its text and selection indicator.
 */
public final class CellSelectableDateRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * Declared as View rather than a subclass, so bind accepts any view type under this id.
   */
  @NonNull
  public final View selectionIndicator;

  private CellSelectableDateRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText, @NonNull View selectionIndicator) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSelectableDateRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSelectableDateRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false even when a parent is given. The parent only shapes LayoutParams,
    // and attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.cell_selectable_date_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSelectableDateRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Runs only after date_text was found; when both views are missing, only date_text is
      // reported.
      id = R.id.selection_indicator;
      View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      return new CellSelectableDateRowBinding((ConstraintLayout) rootView, dateText, selectionIndicator);
    }
    // getResourceName yields the full name in package:type/entry form, so the message ends in
    // something like id/selection_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
