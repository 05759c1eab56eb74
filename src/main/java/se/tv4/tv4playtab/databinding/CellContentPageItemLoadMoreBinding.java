/*
 * Holds the views of the load-more cell: inflate builds the tree from
 * cell_content_page_item_load_more, requires a progress_bar descendant, and wraps the FrameLayout
 * root and that bar in a new binding. A missing id ends in a NullPointerException that names the
 * resource.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellContentPageItemLoadMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public CellContentPageItemLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellContentPageItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflating against parent without attaching lets the parent supply layout parameters, while
    // adding the view is left to the caller, as a RecyclerView adapter requires.
    View root = inflater.inflate(R.layout.cell_content_page_item_load_more, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CellContentPageItemLoadMoreBinding((FrameLayout) root, progressBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
