/*
 * Inflates cell_sports_tableau_empty, and the binding holds nothing but its ConstraintLayout root.
 * The one inflate method never attaches to parent. It confirms that empty_text is present and
 * throws a NullPointerException naming that id when it is not.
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

public final class CellSportsTableauEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CellSportsTableauEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSportsTableauEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters here, so callers add the root themselves.
    View rootView = inflater.inflate(R.layout.cell_sports_tableau_empty, parent, false);
    int id;
    missingId: {
      // The text view is required in the layout but not kept in the binding.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new CellSportsTableauEmptyBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the failing int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
