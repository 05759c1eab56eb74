/*
 * Binds the cell_tv4_multiple_list_tabs layout, exposing its LinearLayout root and the tab list
 * view. inflate builds the views under an optional parent and passes them to bind, which checks
 * for the tab list and throws if it is absent.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.tab.TV4TabListView;

public final class CellTv4MultipleListTabsBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TV4TabListView tabList;

  public CellTv4MultipleListTabsBinding(LinearLayout rootLayout,
      TV4TabListView tabList) {
    this.rootLayout = rootLayout;
    this.tabList = tabList;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellTv4MultipleListTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only informs layout params here; attaching is a separate addView step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_list;
      TV4TabListView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      // This is reached only when the lookup succeeded; a root that is not a LinearLayout fails on
      // this cast.
      return new CellTv4MultipleListTabsBinding((LinearLayout) rootView, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
