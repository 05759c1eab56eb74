/*
 * Wraps the cell_side_content_label_cdp layout: a ConstraintLayout root holding a TV4Label under
 * id label. Both inflate forms finish in bind, which finds the label and builds the binding or
 * throws. bind can also wrap a root inflated elsewhere, provided it is a ConstraintLayout with
 * that child.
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
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;

public final class CellSideContentLabelCdpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4Label label;

  public CellSideContentLabelCdpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4Label label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSideContentLabelCdpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no container-derived layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSideContentLabelCdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_side_content_label_cdp, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a layout missing label throws after the root has joined
      // parent. A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSideContentLabelCdpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TV4Label label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CellSideContentLabelCdpBinding((ConstraintLayout) rootView, label);
    }
    // The int id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
