/*
 * Gives typed access to the CDP screen's FrameLayout root, its tinted view and its fragment
 * container. inflate passes the inflated root to bind, which casts the root first, then finds the
 * two children by ID and builds the instance. A missing child ends the lookup with a
 * NullPointerException that names it.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_cdp.xml: a FrameLayout root (id root_view) with the tinted view and the CDP
 * fragment container.
 */
public final class ActivityCdpBinding implements ViewBinding {
  /**
   * This is what getRoot returns. It is the same FrameLayout object as the public rootView field
   * below.
   */
  @NonNull
  private final FrameLayout rootView_;

  /**
   * This is the root itself, exposed under the name of its root_view ID. findChildViewById
   * searches only the root's descendants, so this field is filled from the root rather than looked
   * up.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View tintedView;

  @NonNull
  public final FragmentContainerView cdpFragmentContainer;

  private ActivityCdpBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView, @NonNull View tintedView, @NonNull FragmentContainerView cdpFragmentContainer) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tintedView = tintedView;
    this.cdpFragmentContainer = cdpFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing ID is reported.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tinted_view;
      View tintedView = ViewBindings.findChildViewById(rootView, id);
      if (tintedView == null) {
        break missingId;
      }

      id = R.id.cdp_fragment_container;
      FragmentContainerView cdpFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cdpFragmentContainer == null) {
        break missingId;
      }

      // The same root object is passed twice, filling both rootView_ and rootView.
      return new ActivityCdpBinding((FrameLayout) rootView, rootView_, tintedView, cdpFragmentContainer);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
