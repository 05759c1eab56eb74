/*
 * Binds the cell_engineering_graph_call layout to three TextViews, header, queryView and
 * responseView, under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * finds the three children in that order and returns a binding only if none is missing.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_engineering_graph_call.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellEngineeringGraphCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView queryView;

  @NonNull
  public final TextView responseView;

  private CellEngineeringGraphCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header, @NonNull TextView queryView, @NonNull TextView responseView) {
    this.rootView = rootView;
    this.header = header;
    this.queryView = queryView;
    this.responseView = responseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEngineeringGraphCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEngineeringGraphCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, shapes the root's layout params but does not receive the root here.
    // addView does the attaching when asked, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_engineering_graph_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEngineeringGraphCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header is tried first. If it is absent, query_view and response_view are not searched and
      // the message names header.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.query_view;
      TextView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.response_view;
      TextView responseView = ViewBindings.findChildViewById(rootView, id);
      if (responseView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, and any other root type throws ClassCastException.
      return new CellEngineeringGraphCallBinding((ConstraintLayout) rootView, header, queryView, responseView);
    }
    // id holds the ID that failed, so the name reads like package:id/response_view when that view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
