package se.tv4.tv4playtab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

/**
 * Holds a ConstraintLayout root and a TV4FullDescriptionCard for a sport event search result.
 */
public final class CellSearchResultSportEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4FullDescriptionCard card;

  public CellSearchResultSportEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4FullDescriptionCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
