package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.tab.TV4TabListView;

/**
 * Pairs the root LinearLayout with its single tab list child.
 */
public final class CellTv4MultipleListTabsBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TV4TabListView tabList;

  public CellTv4MultipleListTabsBinding(LinearLayout rootLayout,
      TV4TabListView tabList) {
    this.rootLayout = rootLayout;
    this.tabList = tabList;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
