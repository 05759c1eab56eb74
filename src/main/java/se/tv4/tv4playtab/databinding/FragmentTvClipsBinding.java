/*
 * Binds the clips screen: a multiple-row list of clip panels, a basic list of page filters and an
 * included transparent-background loading overlay, all under a ConstraintLayout root. Callers use
 * either inflate overload or bind on an existing root. bind resolves the three ids in order and
 * throws naming the first that is absent.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView;
import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_clips.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvClipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TV4MultipleListView clipPanels;

  @NonNull
  public final TV4BasicListView pageFilters;

  /**
   * Held as the included overlay's own binding, so its children are reached through
   * LayoutSpinnerTransparentBackgroundBinding's fields.
   */
  @NonNull
  public final LayoutSpinnerTransparentBackgroundBinding loadingOverlay;

  /**
   * This constructor is public, so code outside the class can build a binding without bind's
   * lookups; the non-null contract then rests on the caller.
   */
  public FragmentTvClipsBinding(@NonNull ConstraintLayout rootView, @NonNull TV4MultipleListView clipPanels,
      @NonNull TV4BasicListView pageFilters, @NonNull LayoutSpinnerTransparentBackgroundBinding loadingOverlay) {
    this.rootView = rootView;
    this.clipPanels = clipPanels;
    this.pageFilters = pageFilters;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvClipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvClipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params during inflation; when attachToParent is true,
    // addView is called on parent, which therefore must be non-null.
    View root = inflater.inflate(R.layout.fragment_tv_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvClipsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id on the view that was missing and jumps to the throw; if
    // clip_panels and page_filters exist but loading_overlay does not, the message names
    // loading_overlay.
    missingId: {
      id = R.id.clip_panels;
      TV4MultipleListView clipPanels = ViewBindings.findChildViewById(rootView, id);
      if (clipPanels == null) {
        break missingId;
      }

      id = R.id.page_filters;
      TV4BasicListView pageFilters = ViewBindings.findChildViewById(rootView, id);
      if (pageFilters == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The overlay's nested bind runs only after all three lookups succeed, and the root cast
      // fails with ClassCastException for any root that is not a ConstraintLayout.
      return new FragmentTvClipsBinding((ConstraintLayout) rootView, clipPanels, pageFilters,
          LayoutSpinnerTransparentBackgroundBinding.bind(loadingOverlay));
    }
    // Turns the leftover id into a package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
