/*
 * Binds cell_content_page_item_playable_asset, whose FrameLayout root must hold a full-description
 * card with id card. The three-argument inflate delegates to the two-argument one and attaches
 * only when asked. The two-argument one does the inflation and the lookup, and throws a
 * NullPointerException naming any missing id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;
import se.tv4.tv4playtab.R;

public final class CellContentPageItemPlayableAssetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TV4FullDescriptionCard card;

  public CellContentPageItemPlayableAssetBinding(@NonNull FrameLayout rootView,
      @NonNull TV4FullDescriptionCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The adapters' form: inflates with the two-argument form below, then adds the root to parent when attachToParent is set.
   */
  @NonNull
  public static CellContentPageItemPlayableAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    CellContentPageItemPlayableAssetBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static CellContentPageItemPlayableAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the inflater from attaching. Attaching, when requested, happens in the
    // caller form above, after the lookup has already succeeded, so a missing card throws before
    // anything is added to parent.
    View root = inflater.inflate(R.layout.cell_content_page_item_playable_asset, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      TV4FullDescriptionCard card = ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new CellContentPageItemPlayableAssetBinding((FrameLayout) root, card);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
