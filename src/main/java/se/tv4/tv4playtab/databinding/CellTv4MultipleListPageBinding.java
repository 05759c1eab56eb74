/*
 * Wraps the cell_tv4_multiple_list_page layout: a LinearLayout root holding a TV4PageListView
 * under id page_list. Both inflate forms finish in bind, which finds the list and builds the
 * binding or throws. bind can also wrap a root inflated elsewhere if it is a LinearLayout
 * containing page_list.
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

import se.tv4.tv4play.ui.tv.lists.page.TV4PageListView;

public final class CellTv4MultipleListPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TV4PageListView pageList;

  public CellTv4MultipleListPageBinding(@NonNull LinearLayout rootView,
      @NonNull TV4PageListView pageList) {
    this.rootView = rootView;
    this.pageList = pageList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4MultipleListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_page, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a missing page_list throws with the root already in parent. A
      // true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_list;
      TV4PageListView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      return new CellTv4MultipleListPageBinding((LinearLayout) rootView, pageList);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
