/*
 * Inflates the cell_show_all_playable_item layout and exposes its ConstraintLayout root and the
 * TV4FullDescriptionCard found under id card. The three-argument inflate relies on the
 * two-argument one, which does the inflation and the lookup. There is no bind method, so apart
 * from the public constructor a binding only comes from inflating this layout.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

import se.tv4.tv4playtab.R;

public final class CellShowAllPlayableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4FullDescriptionCard card;

  public CellShowAllPlayableItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CellShowAllPlayableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    CellShowAllPlayableItemBinding binding = inflate(inflater, parent);
    // The two-argument call has already inflated the layout and checked the card, so a missing
    // card throws before parent is changed. Setting attachToParent to true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static CellShowAllPlayableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the root is not added here. A non-null parent still supplies the
    // root's layout parameters.
    View rootView = inflater.inflate(R.layout.cell_show_all_playable_item, parent, false);
    int id;
    missingId: {
      id = R.id.card;
      TV4FullDescriptionCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new CellShowAllPlayableItemBinding((ConstraintLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
