/*
 * Inflates cell_content_page_item_program_asset and collects its FrameLayout root, the
 * basic-description card and the title TextView into one binding. Both child lookups must succeed,
 * and the first one that fails decides which id the NullPointerException names.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard;
import se.tv4.tv4playtab.R;

public final class CellContentPageItemProgramAssetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TV4BasicDescriptionCard card;
  @NonNull
  public final TextView title;

  public CellContentPageItemProgramAssetBinding(@NonNull FrameLayout rootView,
      @NonNull TV4BasicDescriptionCard card, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContentPageItemProgramAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent lends its layout parameters to the inflated root but does not receive it; the
    // caller adds the view.
    View root = inflater.inflate(R.layout.cell_content_page_item_program_asset, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The card is checked before the title, so a layout missing both reports the card, as a
      // message ending in id/card.
      id = R.id.card;
      TV4BasicDescriptionCard card = ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }
      return new CellContentPageItemProgramAssetBinding((FrameLayout) root, card, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
