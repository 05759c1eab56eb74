/*
 * Wraps the cell_side_content_text_secondary layout: a LinearLayout root holding a TextView under
 * id secondary_text. Both inflate forms finish in bind, which finds that text view and builds the
 * binding or throws. bind can also wrap a root inflated elsewhere, as long as it is a LinearLayout
 * containing secondary_text.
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

public final class CellSideContentTextSecondaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView secondaryText;

  public CellSideContentTextSecondaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSideContentTextSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSideContentTextSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_side_content_text_secondary, parent, false);
    if (attachToParent) {
      // addView comes before bind, so if secondary_text is missing the root is already in parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSideContentTextSecondaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new CellSideContentTextSecondaryBinding((LinearLayout) rootView, secondaryText);
    }
    // The failing int id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
