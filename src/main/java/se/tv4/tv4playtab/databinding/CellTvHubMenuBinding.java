/*
 * Gives typed access to the hub menu cell: a ConstraintLayout root holding a label and an icon.
 * The inflate overloads inflate the layout and pass it to bind. bind finds label and then icon by
 * id, and throws naming the first one that is absent.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_tv_hub_menu.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellTvHubMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  private CellTvHubMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvHubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvHubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take layout parameters from it. The
    // manual addView then attaches only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.cell_tv_hub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvHubMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If label is missing, icon is never looked up and the message names label.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CellTvHubMenuBinding((ConstraintLayout) rootView, label, icon);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/icon, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
