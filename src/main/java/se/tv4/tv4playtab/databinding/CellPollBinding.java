/*
 * Builds a binding for cell_poll from a LinearLayout root that holds a ConstraintLayout container,
 * a shaped image, a text and a label widget. The constructor is private, so only inflate and bind
 * can create one. inflate inflates without attaching, adds the root to parent on request, and
 * hands the tree to bind. bind looks up the four views in order and either returns the binding or
 * throws a NullPointerException naming the first id it did not find.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_poll.xml: a LinearLayout root with the views its screen looks up.
 */
public final class CellPollBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way for callers to reach the root.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView image;

  @NonNull
  public final android.widget.TextView text;

  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.labels.TV4Label label;

  private CellPollBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull com.google.android.material.imageview.ShapeableImageView image, @NonNull android.widget.TextView text, @NonNull se.tv4.tv4play.ui.common.widgets.labels.TV4Label label) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
    this.label = label;
  }

  /**
   * Declared as LinearLayout rather than View, so callers can use LinearLayout methods on the root
   * directly.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // The container here is found by id rather than taken from the root.
      androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      // The view is assigned to the Material ShapeableImageView type, so a plain ImageView under
      // image fails with ClassCastException.
      com.google.android.material.imageview.ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      android.widget.TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.label;
      se.tv4.tv4play.ui.common.widgets.labels.TV4Label label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CellPollBinding((android.widget.LinearLayout) rootView, container, image, text, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
