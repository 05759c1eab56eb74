/*
 * Binds cell_clips_page_pages: a FrameLayout root wrapping a RecyclerView with id pages_list.
 * inflate builds the tree, optionally attaches it, then binds. bind also works on a root inflated
 * elsewhere, as long as it is a FrameLayout containing pages_list.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CellClipsPagePagesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView pagesList;

  public CellClipsPagePagesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView pagesList) {
    this.rootLayout = rootView;
    this.pagesList = pagesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellClipsPagePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellClipsPagePagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_clips_page_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellClipsPagePagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pages_list;
      // A view under pages_list whose type is not RecyclerView fails this assignment with
      // ClassCastException.
      RecyclerView pagesList = ViewBindings.findChildViewById(rootView, id);
      if (pagesList == null) {
        break missingId;
      }

      return new CellClipsPagePagesBinding((FrameLayout) rootView, pagesList);
    }
    // Reached only when pages_list is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
