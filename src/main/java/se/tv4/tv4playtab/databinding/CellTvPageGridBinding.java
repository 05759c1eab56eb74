/*
 * Inflates the cell_tv_page_grid layout and collects its logo image, divider and footer text views
 * by id, failing on the first one that is missing. The root ConstraintLayout fills both the
 * rootLayout and contentLayout fields, and the result is never attached to the parent.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellTvPageGridBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final View overlayView;

  public final TextView titleView;

  /**
   * The parameters are in a different order from the fields, so callers must pass them by
   * position: overlay, image, title, root, content.
   */
  public CellTvPageGridBinding(View overlayView, ImageView imageView, TextView titleView,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.overlayView = overlayView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static CellTvPageGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.cell_tv_page_grid, parent, false);

    ConstraintLayout contentLayout = (ConstraintLayout) root;

    // Tracks the id of the view being looked up, for the error message
    int missingId = R.id.logo_image;
    ImageView imageView = ViewBindings.findChildViewById(root, R.id.logo_image);
    if (imageView != null) {
      missingId = R.id.divider;
      // The view stored as overlayView is the one with the divider id.
      View overlayView = ViewBindings.findChildViewById(root, R.id.divider);
      if (overlayView != null) {
        missingId = R.id.footer_text;
        TextView titleView = ViewBindings.findChildViewById(root, R.id.footer_text);
        if (titleView != null) {
          // Example: if logo_image and divider exist but footer_text does not, control falls
          // through with missingId set to footer_text, and the exception names it.
          return new CellTvPageGridBinding(overlayView, imageView, titleView, contentLayout,
              contentLayout);
        }
      }
    }
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
