package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the clips page cell's root FrameLayout and the RecyclerView that lists the pages.
 */
public final class CellClipsPagePagesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView pagesList;

  /**
   * getRoot returns rootView; pagesList is stored as given.
   */
  public CellClipsPagePagesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView pagesList) {
    this.rootLayout = rootView;
    this.pagesList = pagesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
