/*
 * Wraps the cell_tv4_multiple_list_asset layout: a LinearLayout root holding a
 * TV4AssetGridListView under id asset_list. Both inflate forms finish in bind, which finds the
 * list and builds the binding or throws. bind also works on a root inflated elsewhere, as long as
 * it is a LinearLayout that contains asset_list.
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

import se.tv4.tv4play.ui.tv.lists.asset.TV4AssetGridListView;

public final class CellTv4MultipleListAssetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TV4AssetGridListView assetList;

  public CellTv4MultipleListAssetBinding(@NonNull LinearLayout rootView,
      @NonNull TV4AssetGridListView assetList) {
    this.rootView = rootView;
    this.assetList = assetList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4MultipleListAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_asset, parent, false);
    if (attachToParent) {
      // The root is added before bind checks asset_list, so a failed check leaves it in parent. A
      // true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListAssetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.asset_list;
      TV4AssetGridListView assetList = ViewBindings.findChildViewById(rootView, id);
      if (assetList == null) {
        break missingId;
      }

      return new CellTv4MultipleListAssetBinding((LinearLayout) rootView, assetList);
    }
    // getResourceName gives a readable name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
