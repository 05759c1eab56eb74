/*
 * Wraps the cell_tv4_multiple_list_page_grid layout: a LinearLayout root holding a TV4PageGridView
 * under id page_grid_list. Both inflate forms finish in bind, which finds the grid and builds the
 * binding or throws. bind also accepts a root inflated elsewhere, as long as it is a LinearLayout
 * containing page_grid_list.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.page.TV4PageGridView;

public final class CellTv4MultipleListPageGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TV4PageGridView pageGridList;

  public CellTv4MultipleListPageGridBinding(@NonNull LinearLayout rootView,
      @NonNull TV4PageGridView pageGridList) {
    this.rootView = rootView;
    this.pageGridList = pageGridList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4MultipleListPageGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListPageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_page_grid, parent, false);
    if (attachToParent) {
      // The root joins parent before bind checks page_grid_list, so a failed check leaves it
      // attached. A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListPageGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_grid_list;
      TV4PageGridView pageGridList = ViewBindings.findChildViewById(rootView, id);
      if (pageGridList == null) {
        break missingId;
      }

      return new CellTv4MultipleListPageGridBinding((LinearLayout) rootView, pageGridList);
    }
    // getResourceName gives the readable name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
