/*
 * Inflates cell_sports_tableau_live and exposes its ConstraintLayout root and a TV4Label. The
 * label is read from id secondary_label and stored in the field liveLabel. The single inflate
 * method does not attach to parent, and throws a NullPointerException naming the id when the label
 * is absent.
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

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;

import se.tv4.tv4playtab.R;

public final class CellSportsTableauLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4Label liveLabel;

  public CellSportsTableauLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4Label liveLabel) {
    this.rootView = rootView;
    this.liveLabel = liveLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSportsTableauLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Nothing is attached, and parent only supplies layout parameters for the root.
    View rootView = inflater.inflate(R.layout.cell_sports_tableau_live, parent, false);
    int id;
    missingId: {
      // The id looked up is secondary_label, and the field holding the result is liveLabel.
      id = R.id.secondary_label;
      TV4Label liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      return new CellSportsTableauLiveBinding((ConstraintLayout) rootView, liveLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
