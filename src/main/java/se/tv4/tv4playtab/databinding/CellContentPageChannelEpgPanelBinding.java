/*
 * Binds cell_content_page_channel_epg_panel: a ConstraintLayout root containing a RecyclerView
 * with id epg_list. bind returns a binding holding both views or throws a NullPointerException
 * that names epg_list.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CellContentPageChannelEpgPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView epgList;

  /**
   * Stores the views as given; unlike bind, it does no lookup and no null check.
   */
  public CellContentPageChannelEpgPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView epgList) {
    this.rootLayout = rootView;
    this.epgList = epgList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellContentPageChannelEpgPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContentPageChannelEpgPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_content_page_channel_epg_panel, parent, false);
    // addView runs before bind, so a bind failure leaves the root already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContentPageChannelEpgPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epg_list;
      RecyclerView epgList = ViewBindings.findChildViewById(rootView, id);
      if (epgList == null) {
        break missingId;
      }

      // A root type mismatch surfaces here as ClassCastException, after the child lookup has
      // succeeded.
      return new CellContentPageChannelEpgPanelBinding((ConstraintLayout) rootView, epgList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
