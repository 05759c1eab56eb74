/*
 * Wraps an already inflated panel view. bind looks up the items RecyclerView, the title and detail
 * texts and the show-all text under a ConstraintLayout root, and keeps them in a binding. No
 * inflate method is defined here; callers pass in a view they obtained themselves.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellContentPageItemsPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView showAll;

  /**
   * Three of these parameters are TextViews, so their positions matter. The order is titleText,
   * detailText, showAll, and a swap would compile silently.
   */
  public CellContentPageItemsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView items, @NonNull TextView titleText, @NonNull TextView detailText,
      @NonNull TextView showAll) {
    this.rootView = rootView;
    this.showAll = showAll;
    this.items = items;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContentPageItemsPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order items, title_text, detail_text, show_all. When several views are
      // absent, the earliest in this order is the one reported.
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.show_all;
      TextView showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new CellContentPageItemsPanelBinding((ConstraintLayout) rootView, items, titleText,
          detailText, showAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
