/*
 * Wraps the cell_side_content_commentators layout: a LinearLayout root holding a TextView under id
 * commentators_text. Both inflate forms end in bind, which checks that child and builds the
 * binding. bind alone can wrap a root inflated elsewhere, as long as it is a LinearLayout that
 * contains commentators_text.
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

public final class CellSideContentCommentatorsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentatorsText;

  public CellSideContentCommentatorsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentatorsText) {
    this.rootView = rootView;
    this.commentatorsText = commentatorsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSideContentCommentatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSideContentCommentatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_side_content_commentators, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if commentators_text is absent the exception is
      // thrown with the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSideContentCommentatorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentators_text;
      TextView commentatorsText = ViewBindings.findChildViewById(rootView, id);
      if (commentatorsText == null) {
        break missingId;
      }

      return new CellSideContentCommentatorsBinding((LinearLayout) rootView, commentatorsText);
    }
    // getResourceName turns the int id into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
