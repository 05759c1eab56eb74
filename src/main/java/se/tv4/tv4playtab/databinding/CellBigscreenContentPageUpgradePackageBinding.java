/*
 * Binds a cell whose FrameLayout root holds a ShapeableImageView with id image and a TextView with
 * id upgrade_package_title. Only bind is offered, so callers inflate the layout themselves and
 * pass its root in.
 */
package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import se.tv4.tv4playtab.R;

public final class CellBigscreenContentPageUpgradePackageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Filled from the view with id upgrade_package_title, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final TextView title;

  public CellBigscreenContentPageUpgradePackageBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView image, @NonNull TextView title) {
    this.rootLayout = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellBigscreenContentPageUpgradePackageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that was missing.
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a FrameLayout throws
      // ClassCastException only after image was found, and before title is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.upgrade_package_title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.upgrade_package_title);
      if (title == null) {
        break missingId;
      }

      return new CellBigscreenContentPageUpgradePackageBinding(rootLayout, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
