package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard;

/**
 * Holds a ConstraintLayout root and a TV4BasicDescriptionCard; this class has no inflate or bind,
 * so callers must build it from views they already have.
 */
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
}
