/*
 * Inflates cell_sports_tableau_panel and exposes its ConstraintLayout root and the RecyclerView
 * under id panel_list. The single inflate method leaves attaching to the caller. It either returns
 * the binding or throws a NullPointerException naming panel_list when that list is not found under
 * the root.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellSportsTableauPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView panelList;

  public CellSportsTableauPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView panelList) {
    this.rootView = rootView;
    this.panelList = panelList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSportsTableauPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only lends layout parameters and the root comes back
    // unattached.
    View rootView = inflater.inflate(R.layout.cell_sports_tableau_panel, parent, false);
    int id;
    missingId: {
      id = R.id.panel_list;
      RecyclerView panelList = ViewBindings.findChildViewById(rootView, id);
      if (panelList == null) {
        break missingId;
      }

      return new CellSportsTableauPanelBinding((ConstraintLayout) rootView, panelList);
    }
    // getResourceName turns the failing int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
