/*
 * Inflates cell_content_page_item_page_asset and exposes its FrameLayout root twice, as rootView
 * and as pageFrame, together with the page_asset_image ImageView. Construction fails with a
 * NullPointerException naming the id when the image is absent.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellContentPageItemPageAssetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout pageFrame;

  /**
   * Parameters come in the order root, frame, image, which differs from the field order. Root and
   * pageFrame share a type, so swapping them would still compile.
   */
  public CellContentPageItemPageAssetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pageFrame, @NonNull ImageView image) {
    this.rootView = rootView;
    this.pageFrame = pageFrame;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContentPageItemPageAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.cell_content_page_item_page_asset, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root itself serves as the frame, so pageFrame and rootView refer to the same view and
      // no lookup can fail for it.
      FrameLayout pageFrame = (FrameLayout) root;

      id = R.id.page_asset_image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      return new CellContentPageItemPageAssetBinding((FrameLayout) root, pageFrame, image);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
