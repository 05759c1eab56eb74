/*
 * Binds the cell_tv4_multiple_list_tab_item layout, a ConstraintLayout root with two TextViews and
 * one plain View. inflate builds the tree and passes its root to bind. bind looks up the three ids
 * in order, then either constructs the binding or throws, naming the first id that is missing.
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
 * Binds cell_tv4_multiple_list_tab_item.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellTv4MultipleListTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView hitsLabel;

  /**
   * Typed only as View, so callers get just the View API, whatever class the layout uses for this
   * id.
   */
  @NonNull
  public final View tabLine;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CellTv4MultipleListTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView hitsLabel, @NonNull View tabLine) {
    this.rootView = rootView;
    this.title = title;
    this.hitsLabel = hitsLabel;
    this.tabLine = tabLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4MultipleListTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params of the parent's kind but leaves it
    // unattached, so the cell root comes back rather than the parent.
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_tab_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListTabItemBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if both title and tab_line were absent, the exception
      // would name only title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.hits_label;
      TextView hitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (hitsLabel == null) {
        break missingId;
      }

      id = R.id.tab_line;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout's root is another
      // type, even when all three children were found.
      return new CellTv4MultipleListTabItemBinding((ConstraintLayout) rootView, title, hitsLabel, tabLine);
    }
    // Reached only through a break; getResourceName gives the failed id's full package:type/entry
    // name, and it throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
