package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventListView;

/**
 * Holds the views of one inflated layout; rootLayout is the view handed back by getRoot.
 */
public final class CellTv4MultipleListSportEventBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final TV4SportEventListView sportEventList;

  public CellTv4MultipleListSportEventBinding(LinearLayout rootLayout,
      TV4SportEventListView sportEventList) {
    this.rootLayout = rootLayout;
    this.sportEventList = sportEventList;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
