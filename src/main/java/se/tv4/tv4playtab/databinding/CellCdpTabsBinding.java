package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is itself a RecyclerView, stored in a field named rootView. getRoot returns that
 * field, not tabContent.
 */
public final class CellCdpTabsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView tabContent;

  /**
   * The two arguments may or may not be the same view; the code does not check.
   */
  public CellCdpTabsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tabContent) {
    this.rootView = rootView;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
