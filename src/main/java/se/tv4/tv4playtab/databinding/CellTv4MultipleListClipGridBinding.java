/*
 * Wraps the cell_tv4_multiple_list_clip_grid layout: a LinearLayout root holding a
 * TV4ClipGridListView under id clip_grid_list. Both inflate forms end in bind, which finds the
 * grid and builds the binding or throws. bind can also wrap a root inflated elsewhere, as long as
 * it is a LinearLayout containing clip_grid_list.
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

import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipGridListView;

public final class CellTv4MultipleListClipGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TV4ClipGridListView clipGridList;

  public CellTv4MultipleListClipGridBinding(@NonNull LinearLayout rootView,
      @NonNull TV4ClipGridListView clipGridList) {
    this.rootView = rootView;
    this.clipGridList = clipGridList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4MultipleListClipGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListClipGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_clip_grid, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if clip_grid_list is missing the exception comes
      // with the root already in parent. A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListClipGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clip_grid_list;
      TV4ClipGridListView clipGridList = ViewBindings.findChildViewById(rootView, id);
      if (clipGridList == null) {
        break missingId;
      }

      return new CellTv4MultipleListClipGridBinding((LinearLayout) rootView, clipGridList);
    }
    // getResourceName turns the failing id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
