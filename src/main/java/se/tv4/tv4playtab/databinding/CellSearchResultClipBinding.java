/*
 * Binds cell_search_result_clip, a ConstraintLayout root with a full-description card under id
 * card. inflate builds the tree, attaches it on request, and delegates to bind, which finds the
 * card or throws a NullPointerException naming the missing id. bind also accepts a tree inflated
 * elsewhere.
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

import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard;

public final class CellSearchResultClipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4FullDescriptionCard card;

  public CellSearchResultClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4FullDescriptionCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchResultClipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped and the caller must set layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchResultClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_search_result_clip, parent, false);
    // Attaching comes before bind, so a missing card throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchResultClipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // A view with id card of another type fails this assignment with ClassCastException rather
      // than with the missing-view error.
      TV4FullDescriptionCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new CellSearchResultClipBinding((ConstraintLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
