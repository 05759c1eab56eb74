/*
 * Wraps the cell_side_content_text_primary layout: a LinearLayout root holding a TextView under id
 * primary_text. Both inflate forms finish in bind, which finds the text view and builds the
 * binding or throws. bind can also wrap a root inflated elsewhere if it is a LinearLayout with
 * that child.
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

public final class CellSideContentTextPrimaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  public CellSideContentTextPrimaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSideContentTextPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSideContentTextPrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_side_content_text_primary, parent, false);
    if (attachToParent) {
      // The root is added before bind checks primary_text, so a failed check leaves it in parent.
      // A true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSideContentTextPrimaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      return new CellSideContentTextPrimaryBinding((LinearLayout) rootView, primaryText);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
