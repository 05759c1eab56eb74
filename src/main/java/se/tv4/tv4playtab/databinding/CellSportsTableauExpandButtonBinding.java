/*
 * Inflates cell_sports_tableau_expand_button and exposes its ConstraintLayout root and the Button
 * under id expand_button. The one inflate method leaves attaching to the caller. It returns a
 * binding only once the button is found under the root, and otherwise throws a
 * NullPointerException naming the id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellSportsTableauExpandButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button expandButton;

  public CellSportsTableauExpandButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button expandButton) {
    this.rootView = rootView;
    this.expandButton = expandButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSportsTableauExpandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is used only for layout parameters, so the root is returned unattached.
    View rootView = inflater.inflate(R.layout.cell_sports_tableau_expand_button, parent, false);
    int id;
    missingId: {
      id = R.id.expand_button;
      Button expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      return new CellSportsTableauExpandButtonBinding((ConstraintLayout) rootView, expandButton);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
