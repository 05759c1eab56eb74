package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.page.TV4PageListView;

/**
 * Holds a page list inside a LinearLayout. There is no inflate method, so the caller passes in
 * views it has already found.
 */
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
}
