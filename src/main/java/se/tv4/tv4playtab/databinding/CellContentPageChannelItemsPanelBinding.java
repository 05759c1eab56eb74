/*
 * Exposes the channel items panel's RecyclerView, title and show-all text. Both inflate overloads
 * route to bind. bind checks items, title and showAll in that order and builds the binding only
 * when all three exist; otherwise a NullPointerException names the first absent ID. The root must
 * be a ConstraintLayout.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_content_page_channel_items_panel.xml: a title, a show-all button and the channel list.
 */
public final class CellContentPageChannelItemsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView title;

  /**
   * Bound as a TextView; this class attaches no click listener to it.
   */
  @NonNull
  public final TextView showAll;

  private CellContentPageChannelItemsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView items, @NonNull TextView title, @NonNull TextView showAll) {
    this.rootView = rootView;
    this.items = items;
    this.title = title;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContentPageChannelItemsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, which leaves the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContentPageChannelItemsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the root; attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_content_page_channel_items_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContentPageChannelItemsPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a layout lacking it reports items even if other views are absent too.
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.show_all;
      TextView showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new CellContentPageChannelItemsPanelBinding((ConstraintLayout) rootView, items, title, showAll);
    }
    // The ID left in id belongs to the failed lookup; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
