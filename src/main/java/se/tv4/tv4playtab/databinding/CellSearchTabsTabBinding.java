/*
 * Binds one tab cell with three required children: label, count and is_focused_indicator. bind
 * looks them up in that order, stops at the first one that is missing and throws. Only when all
 * three are found does it build the binding, with the root cast to ConstraintLayout.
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
 * Binds cell_search_tabs_tab.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellSearchTabsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView count;

  /**
   * Typed as plain View, so any view class with this id passes bind, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View isFocusedIndicator;

  private CellSearchTabsTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull TextView count, @NonNull View isFocusedIndicator) {
    this.rootView = rootView;
    this.label = label;
    this.count = count;
    this.isFocusedIndicator = isFocusedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchTabsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchTabsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_search_tabs_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchTabsTabBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the one that failed; if count
    // and is_focused_indicator are both absent, the message reports count.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.is_focused_indicator;
      View isFocusedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (isFocusedIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets the fields carry
      // @NonNull.
      return new CellSearchTabsTabBinding((ConstraintLayout) rootView, label, count, isFocusedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
