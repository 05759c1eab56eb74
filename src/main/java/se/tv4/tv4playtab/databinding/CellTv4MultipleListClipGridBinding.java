package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipGridListView;

/**
 * Holds a clip grid list inside a LinearLayout. There is no inflate method, so the caller passes
 * in views it has already found.
 */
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
}
