/*
 * Binds the discover-pages screen, which has a BrowseFrameLayout root containing a RecyclerView
 * and an included loading spinner. Callers inflate fragment_tv_discover_pages through either
 * overload or call bind on an existing root. bind checks recycler_view and then loading_spinner,
 * and throws naming the first one it cannot find.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_discover_pages.xml: its root and the views with ids.
 */
public final class FragmentTvDiscoverPagesBinding implements ViewBinding {
  /**
   * The root is a leanback BrowseFrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final androidx.leanback.widget.BrowseFrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stored as LayoutSpinnerBinding, so the spinner's inner views come from that binding's fields
   * rather than from this class.
   */
  @NonNull
  public final se.tv4.tv4playtab.databinding.LayoutSpinnerBinding loadingSpinner;

  private FragmentTvDiscoverPagesBinding(@NonNull androidx.leanback.widget.BrowseFrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull se.tv4.tv4playtab.databinding.LayoutSpinnerBinding loadingSpinner) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public androidx.leanback.widget.BrowseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvDiscoverPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvDiscoverPagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching while still using parent's layout params; the
    // later addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_discover_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvDiscoverPagesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set to that view; since recycler_view is
    // checked first, it is the one reported if both views are missing.
    missingId: {
      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.loading_spinner;
      View loadingSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinnerView == null) {
        break missingId;
      }
      // Wraps the spinner root only once it is known to exist; any exception thrown inside this
      // nested bind propagates out of this method as is.
      se.tv4.tv4playtab.databinding.LayoutSpinnerBinding loadingSpinner = se.tv4.tv4playtab.databinding.LayoutSpinnerBinding.bind(loadingSpinnerView);
      // Fails with ClassCastException if the inflated root is not a BrowseFrameLayout.
      return new FragmentTvDiscoverPagesBinding((androidx.leanback.widget.BrowseFrameLayout) rootView, recyclerView, loadingSpinner);
    }
    // Converts the failing id to its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
