package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

/**
 * Holds the swipe playable cell's root LinearLayout and its full description card.
 */
public final class CellCategoryPageSwipePlayableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TV4FullDescriptionCard card;

  /**
   * getRoot returns rootView; card is stored as given.
   */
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

}
