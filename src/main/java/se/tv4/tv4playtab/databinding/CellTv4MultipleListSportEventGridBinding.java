/*
 * Binds the cell_tv4_multiple_list_sport_event_grid layout, pairing its LinearLayout root with the
 * grid list view found by id. inflate creates the tree and delegates to bind; bind on its own
 * wraps an existing tree and fails if the grid view is absent.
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

import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventGridListView;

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

  @NonNull
  public static CellTv4MultipleListSportEventGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater generates no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListSportEventGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_sport_event_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListSportEventGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sport_event_grid_list;
      // A null result means the tree has no view with this id.
      TV4SportEventGridListView sportEventGridList = ViewBindings.findChildViewById(rootView, id);
      if (sportEventGridList == null) {
        break missingId;
      }

      return new CellTv4MultipleListSportEventGridBinding((LinearLayout) rootView, sportEventGridList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: when the grid view is absent, the message ends with the full resource name of
    // sport_event_grid_list, which getResourceName builds from the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
