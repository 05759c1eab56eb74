/*
 * Binds cell_content_page_item_program_asset_expanded, a ConstraintLayout holding a card with id
 * card. The one-argument inflate forwards to the three-argument one, which inflates, attaches on
 * request and hands the root to bind. bind can also wrap an already inflated tree, and it is the
 * only step that checks that the card exists.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard;

public final class CellContentPageItemProgramAssetExpandedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4BasicDescriptionCard card;

  public CellContentPageItemProgramAssetExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4BasicDescriptionCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContentPageItemProgramAssetExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the root element, so the
    // caller must supply layout parameters when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContentPageItemProgramAssetExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_content_page_item_program_asset_expanded, parent, false);
    // Attaching happens before bind runs, so a missing card throws after the view is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContentPageItemProgramAssetExpandedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      TV4BasicDescriptionCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new CellContentPageItemProgramAssetExpandedBinding((ConstraintLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
