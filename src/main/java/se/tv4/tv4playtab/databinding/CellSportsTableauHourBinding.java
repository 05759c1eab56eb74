/*
 * Inflates cell_sports_tableau_hour and exposes its ConstraintLayout root and the TextView under
 * id hour_text. The single inflate method never attaches to parent. It returns the binding once
 * hour_text is found, and otherwise throws a NullPointerException naming that id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellSportsTableauHourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hourText;

  public CellSportsTableauHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourText) {
    this.rootView = rootView;
    this.hourText = hourText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSportsTableauHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only shapes the root's layout parameters and the caller
    // adds the root.
    View rootView = inflater.inflate(R.layout.cell_sports_tableau_hour, parent, false);
    int id;
    missingId: {
      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      return new CellSportsTableauHourBinding((ConstraintLayout) rootView, hourText);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
