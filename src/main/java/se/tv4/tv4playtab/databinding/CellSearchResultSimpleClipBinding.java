/*
 * Wraps the cell_search_result_simple_clip layout so its single titleText view is reached through
 * a field. inflate builds the tree and passes it to bind. bind checks that title_text exists and
 * that the root is a ConstraintLayout before creating the binding.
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

/**
 * Binds cell_search_result_simple_clip.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellSearchResultSimpleClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  private CellSearchResultSimpleClipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchResultSimpleClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchResultSimpleClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than parent. addView
    // attaches it when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.cell_search_result_simple_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchResultSimpleClipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      // Returns null when no descendant carries title_text, which sends control to the error path.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CellSearchResultSimpleClipBinding((ConstraintLayout) rootView, titleText);
    }
    // Names the missing ID in full, in the form package:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
