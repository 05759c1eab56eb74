/*
 * Inflates cell_sports_tableau_end and exposes its ConstraintLayout root and the plain View under
 * id end_view. The single inflate method does not attach to parent. It either returns a binding
 * holding both views or throws a NullPointerException naming end_view.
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

import se.tv4.tv4playtab.R;

public final class CellSportsTableauEndBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View endView;

  public CellSportsTableauEndBinding(@NonNull ConstraintLayout rootView, @NonNull View endView) {
    this.rootView = rootView;
    this.endView = endView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSportsTableauEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only lends layout parameters and the caller adds the root.
    View rootView = inflater.inflate(R.layout.cell_sports_tableau_end, parent, false);
    int id;
    missingId: {
      id = R.id.end_view;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      return new CellSportsTableauEndBinding((ConstraintLayout) rootView, endView);
    }
    // The int id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
