/*
 * Inflates cell_filter_button and binds its ConstraintLayout root with an icon ImageView and a
 * label TextView. The root is stored both as rootView and as container, so both fields point at
 * the same layout.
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

public final class CellFilterButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Parameter order is root, icon, label, container, which differs from the field order; root and
   * container share a type.
   */
  public CellFilterButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.cell_filter_button, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The icon is checked before the label, so a layout missing both reports icon in the
      // exception.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      // This cast runs only after both children are found; a root that is not a ConstraintLayout
      // then fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) root;

      return new CellFilterButtonBinding((ConstraintLayout) root, icon, label, container);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
