/*
 * Binds cell_cdp_tabs, whose root is itself the RecyclerView used for tab content. bind therefore
 * does no id lookup and has no missing-view error to report.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CellCdpTabsBinding implements ViewBinding {
  /**
   * Holds the same RecyclerView as tabContent, the root that was passed to bind.
   */
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView tabContent;

  public CellCdpTabsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tabContent) {
    this.rootView = rootView;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCdpTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A layout whose root is not a RecyclerView fails later, in bind, with ClassCastException
    // rather than a missing-view NullPointerException.
    View root = inflater.inflate(R.layout.cell_cdp_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpTabsBinding bind(@NonNull View rootView) {
    // The root is the tab row itself, so it is bound as tabContent without a lookup.
    return new CellCdpTabsBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
