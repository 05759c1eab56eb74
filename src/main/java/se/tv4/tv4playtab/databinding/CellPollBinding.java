package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;
import se.tv4.tv4playtab.R;

/**
 * Holds the views of cell_poll: an image, a container, a TV4Label and a text under a LinearLayout
 * root.
 */
public final class CellPollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TV4Label label;

  @NonNull
  public final TextView text;

  public CellPollBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image,
      @NonNull ConstraintLayout container, @NonNull TV4Label label, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.label = label;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is not attached to parent; the caller adds it.
    View root = inflater.inflate(R.layout.cell_poll, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in order image, container, poll_label, text, and the first missing one is the
      // one reported.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container;
      // Unlike other cells, container here is a child found by id, not the root.
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.poll_label;
      // The label is found by poll_label, while the field is named label.
      TV4Label label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new CellPollBinding((LinearLayout) root, image, container, label, text);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
