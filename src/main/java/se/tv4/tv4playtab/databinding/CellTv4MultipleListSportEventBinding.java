/*
 * Binds the inflated cell_tv4_multiple_list_sport_event layout, which has a LinearLayout root and
 * a sport event list view looked up by id. Both inflate overloads create the views and hand them
 * to bind. bind can also wrap a tree that is already inflated, and it is where a missing child
 * view is reported.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventListView;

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

  @NonNull
  public static CellTv4MultipleListSportEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListSportEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. Adding happens only below, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_sport_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListSportEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Breaking out of the labeled block leaves id set to the view that was not found, for the
      // error below.
      id = R.id.sport_event_list;
      TV4SportEventListView sportEventList = ViewBindings.findChildViewById(rootView, id);
      if (sportEventList == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new CellTv4MultipleListSportEventBinding((LinearLayout) rootView, sportEventList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
