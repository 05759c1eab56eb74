/*
 * Inflates cell_loading_more and keeps only its LinearLayout root, after confirming that the tree
 * contains a progress_bar. A layout without that id makes inflate throw a NullPointerException
 * naming the id instead of returning a binding.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

public final class CellLoadingMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CellLoadingMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout is inflated against parent without attaching, so parent's layout parameters apply
    // and the caller adds the view itself.
    View root = inflater.inflate(R.layout.cell_loading_more, parent, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast.
      return new CellLoadingMoreBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
