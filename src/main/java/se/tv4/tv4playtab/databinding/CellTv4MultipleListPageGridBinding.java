package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.page.TV4PageGridView;

/**
 * Holds a page grid inside a LinearLayout. There is no inflate method, so the caller passes in
 * views it has already found.
 */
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
}
