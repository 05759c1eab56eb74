package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.asset.TV4AssetGridListView;

/**
 * Holds an asset grid list inside a LinearLayout. There is no inflate method, so the caller passes
 * in views it has already found.
 */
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
}
