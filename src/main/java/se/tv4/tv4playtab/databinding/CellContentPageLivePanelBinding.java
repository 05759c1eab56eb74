/*
 * Exposes the live panel cell's single child, a LivePanelRecycler, under a ConstraintLayout root.
 * The inflate overloads end in bind. bind throws a NullPointerException naming live_panel_recycler
 * if that child is absent, and a ClassCastException if the root is of another type.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.mobile.live.views.LivePanelRecycler;
import se.tv4.tv4playtab.R;

/**
 * Binds cell_content_page_live_panel.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellContentPageLivePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one child view this binding holds; this class only stores the reference.
   */
  @NonNull
  public final LivePanelRecycler livePanelRecycler;

  private CellContentPageLivePanelBinding(@NonNull ConstraintLayout rootView, @NonNull LivePanelRecycler livePanelRecycler) {
    this.rootView = rootView;
    this.livePanelRecycler = livePanelRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContentPageLivePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContentPageLivePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; attaching follows only when requested and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_content_page_live_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContentPageLivePanelBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means live_panel_recycler was not found.
    missingId: {
      id = R.id.live_panel_recycler;
      LivePanelRecycler livePanelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (livePanelRecycler == null) {
        break missingId;
      }

      return new CellContentPageLivePanelBinding((ConstraintLayout) rootView, livePanelRecycler);
    }
    // Turns the ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
