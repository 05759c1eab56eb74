/*
 * Binds cell_cdp_similar_title: a LinearLayout root with a TV4BasicDescriptionCard under id
 * similar_card and a TextView under id title. bind checks similar_card first, then title, and
 * throws a NullPointerException naming the first id it cannot find. inflate feeds a freshly built
 * root into bind.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard;

public final class CellCdpSimilarTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The card found under similar_card. The field name matches the id apart from its camel case.
   */
  @NonNull
  public final TV4BasicDescriptionCard similarCard;

  @NonNull
  public final TextView title;

  public CellCdpSimilarTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TV4BasicDescriptionCard similarCard, @NonNull TextView title) {
    this.rootLayout = rootView;
    this.similarCard = similarCard;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellCdpSimilarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpSimilarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_cdp_similar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpSimilarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.similar_card;
      TV4BasicDescriptionCard similarCard = ViewBindings.findChildViewById(rootView, id);
      if (similarCard == null) {
        break missingId;
      }

      // Reusing id keeps the error accurate: if the card was found but title is missing, the
      // message names title, not similar_card.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast root and both children go into the constructor in the same order as the fields.
      return new CellCdpSimilarTitleBinding((LinearLayout) rootView, similarCard, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
