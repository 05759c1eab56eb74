/*
 * Gives typed access to the button, image and label views of the cell_genre_filter_button layout
 * under a FrameLayout root. inflate creates the tree, optionally attaches it, and passes it to
 * bind. bind finds the three children in order and builds the binding only when all of them exist.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_genre_filter_button.xml: a button with a selected-state image and a label.
 */
public final class CellGenreFilterButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so callers must cast if they need more than View methods.
   */
  @NonNull
  public final View button;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  private CellGenreFilterButtonBinding(@NonNull FrameLayout rootView, @NonNull View button, @NonNull ImageView buttonImage, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.button = button;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGenreFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGenreFilterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false uses it only for layout params, and addView attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.cell_genre_filter_button, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGenreFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks below the root, so the root's own ID is not matched even if it
      // equals button.
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new CellGenreFilterButtonBinding((FrameLayout) rootView, button, buttonImage, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
