package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard;

/**
 * Holds the similar title cell's root LinearLayout and its basic description card.
 */
public final class CellCdpSimilarTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TV4BasicDescriptionCard similarCard;

  /**
   * getRoot returns rootView; similarCard is stored as given.
   */
  public CellCdpSimilarTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TV4BasicDescriptionCard similarCard) {
    this.rootLayout = rootView;
    this.similarCard = similarCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
