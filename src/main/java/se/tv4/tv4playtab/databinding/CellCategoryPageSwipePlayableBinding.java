/*
 * Binds cell_category_page_swipe_playable: a LinearLayout root and a TV4FullDescriptionCard with
 * id card. inflate creates the tree and calls bind, which returns a binding only when the card is
 * found and otherwise throws an error naming card.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

public final class CellCategoryPageSwipePlayableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TV4FullDescriptionCard card;

  public CellCategoryPageSwipePlayableBinding(@NonNull LinearLayout rootView,
      @NonNull TV4FullDescriptionCard card) {
    this.rootLayout = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellCategoryPageSwipePlayableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCategoryPageSwipePlayableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_category_page_swipe_playable, parent, false);
    // Leave attachToParent false when a container adds the view itself. Adding a view that already
    // has a parent makes addView throw IllegalStateException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCategoryPageSwipePlayableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // The generic result is checked on assignment, so a view under id card that is not a
      // TV4FullDescriptionCard throws ClassCastException here.
      TV4FullDescriptionCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new CellCategoryPageSwipePlayableBinding((LinearLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
