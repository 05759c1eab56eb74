/*
 * Inflates the cell_show_all_program_item layout and exposes its ConstraintLayout root and the
 * TV4BasicDescriptionCard found under id card. The three-argument inflate calls the two-argument
 * one for inflation and lookup, and only then attaches. There is no bind method, so apart from the
 * public constructor a binding only comes from inflating this layout.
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

import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard;

import se.tv4.tv4playtab.R;

public final class CellShowAllProgramItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4BasicDescriptionCard card;

  public CellShowAllProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4BasicDescriptionCard card) {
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
  public static CellShowAllProgramItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    CellShowAllProgramItemBinding binding = inflate(inflater, parent);
    // Attaching happens after the card check, so a layout without the card throws and leaves
    // parent untouched. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static CellShowAllProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The inflater never attaches here. parent, when given, only provides layout parameters for
    // the root.
    View rootView = inflater.inflate(R.layout.cell_show_all_program_item, parent, false);
    int id;
    missingId: {
      id = R.id.card;
      TV4BasicDescriptionCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new CellShowAllProgramItemBinding((ConstraintLayout) rootView, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
