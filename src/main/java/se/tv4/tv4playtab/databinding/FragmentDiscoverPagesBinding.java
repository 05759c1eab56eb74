/*
 * Gives the discover pages screen typed access to its list, an included spinner layout and a
 * compose view. Both inflate methods end in bind. bind resolves the three views in order, wraps
 * the spinner in its own binding, and throws naming the first id it cannot find, so a returned
 * binding holds no null views.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_discover_pages.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentDiscoverPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included spinner layout rather than the included view itself.
   */
  @NonNull
  public final LayoutSpinnerBinding spinnerLayout;

  @NonNull
  public final ComposeView composeView;

  private FragmentDiscoverPagesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LayoutSpinnerBinding spinnerLayout, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.spinnerLayout = spinnerLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the root to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverPagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverPagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the error path below knows which view was missing.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // If the spinner's own views are missing, LayoutSpinnerBinding.bind fails here, before the
      // compose view is looked up.
      LayoutSpinnerBinding binding_spinnerLayout = LayoutSpinnerBinding.bind(spinnerLayout);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentDiscoverPagesBinding((ConstraintLayout) rootView, recyclerView, binding_spinnerLayout, composeView);
    }
    // Only a break out of the block reaches this line; a successful bind returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
