/*
 * Inflates cell_discover_page_item and gathers its CardView root, an image, a divider view and the
 * discover_title_text text into one binding. The root is exposed twice, as rootView and as
 * cardView. Three lookups decide whether construction succeeds or ends in a NullPointerException
 * naming the first missing id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellDiscoverPageItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is root, image, cardView, divider, titleText. Root and cardView share a type,
   * so swapping them would compile unnoticed.
   */
  public CellDiscoverPageItemBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull CardView cardView, @NonNull View divider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.cardView = cardView;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiscoverPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.cell_discover_page_item, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      // This view is taken from the root rather than searched for, so cardView and rootView are
      // one object and this step cannot fail.
      CardView cardView = (CardView) root;

      id = R.id.divider;
      // divider is typed as a plain View, so any view class under that id is accepted.
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.discover_title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      return new CellDiscoverPageItemBinding((CardView) root, image, cardView, divider,
          titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
