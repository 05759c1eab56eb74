/*
 * Exposes the tab cell's label and its focus indicator view. Inflation and binding both end in
 * bind, which requires both children and a LinearLayout root, and throws a NullPointerException
 * naming the first absent ID.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_cdp_tabs_tab.xml: a vertical LinearLayout root with the tab label and its focus
 * indicator.
 */
public final class CellCdpTabsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabText;

  /**
   * Plain View; this class only holds it and sets no visibility or state on it.
   */
  @NonNull
  public final View isFocusedIndicator;

  private CellCdpTabsTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabText, @NonNull View isFocusedIndicator) {
    this.rootView = rootView;
    this.tabText = tabText;
    this.isFocusedIndicator = isFocusedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCdpTabsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpTabsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false still lets it shape the root's layout params.
    // Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_cdp_tabs_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpTabsTabBinding bind(@NonNull View rootView) {
    int id;
    // tabText is checked first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.is_focused_indicator;
      View isFocusedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (isFocusedIndicator == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new CellCdpTabsTabBinding((LinearLayout) rootView, tabText, isFocusedIndicator);
    }
    // Only reached after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
