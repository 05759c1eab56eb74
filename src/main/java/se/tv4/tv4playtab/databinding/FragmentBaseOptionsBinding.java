/*
 * Binds the base options layout: a ConstraintLayout root holding a RecyclerView and a leanback
 * BrowseFrameLayout. The inflate overloads inflate fragment_base_options and pass the view to
 * bind. bind finds recycler_view, then browse_layout, and throws naming the first id that resolves
 * to no view.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_base_options.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentBaseOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * BrowseFrameLayout is the leanback frame that lets code step into focus search within it; only
   * the view reference is kept here.
   */
  @NonNull
  public final BrowseFrameLayout browseLayout;

  private FragmentBaseOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull BrowseFrameLayout browseLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.browseLayout = browseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the view is added to parent below only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_base_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If recycler_view is missing, browse_layout is not looked up and the message names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.browse_layout;
      BrowseFrameLayout browseLayout = ViewBindings.findChildViewById(rootView, id);
      if (browseLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; both children have been found by this point.
      return new FragmentBaseOptionsBinding((ConstraintLayout) rootView, recyclerView, browseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
