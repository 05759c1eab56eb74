package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventGridListView;

/**
 * Binding for the grid variant; it differs from the list binding only in the child view type.
 */
public final class CellTv4MultipleListSportEventGridBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TV4SportEventGridListView sportEventGridList;

  public CellTv4MultipleListSportEventGridBinding(LinearLayout rootLayout,
      TV4SportEventGridListView sportEventGridList) {
    this.rootLayout = rootLayout;
    this.sportEventGridList = sportEventGridList;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
