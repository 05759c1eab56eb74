package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipListView;

/**
 * Holds a clip list inside a LinearLayout. There is no inflate method, so the caller passes in
 * views it has already found.
 */
public final class CellTv4MultipleListClipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TV4ClipListView clipList;

  public CellTv4MultipleListClipBinding(@NonNull LinearLayout rootView,
      @NonNull TV4ClipListView clipList) {
    this.rootView = rootView;
    this.clipList = clipList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
