/*
 * Holds the views of the activity_tv_cdp_clips layout: a loader, a TV4MultipleListView and a
 * bottom gradient under a ConstraintLayout root. bind checks each id in turn and builds the holder
 * only if all three resolve. Otherwise it throws with the name of the first missing id.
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

import se.tv4.tv4playtab.R;

/**
 * Binds activity_tv_cdp_clips.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityTvCdpClipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loader;

  /**
   * Declared with its fully qualified class, so callers can use the list view's own methods
   * without casting.
   */
  @NonNull
  public final se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView multipleListView;

  @NonNull
  public final View bottomGradient;

  private ActivityTvCdpClipsBinding(@NonNull ConstraintLayout rootView, @NonNull View loader, @NonNull se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView multipleListView, @NonNull View bottomGradient) {
    this.rootView = rootView;
    this.loader = loader;
    this.multipleListView = multipleListView;
    this.bottomGradient = bottomGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvCdpClipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvCdpClipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, the root is added to parent
    // afterwards with addView.
    View root = inflater.inflate(R.layout.activity_tv_cdp_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvCdpClipsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // lands on the throw below.
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.multiple_list_view;
      se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView multipleListView = ViewBindings.findChildViewById(rootView, id);
      if (multipleListView == null) {
        break missingId;
      }

      id = R.id.bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      // Constructed only when loader, multipleListView and bottomGradient are all non-null, which
      // the @NonNull field annotations rely on.
      return new ActivityTvCdpClipsBinding((ConstraintLayout) rootView, loader, multipleListView, bottomGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
