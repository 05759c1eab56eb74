/*
 * Collects the root, a background view, a fragment container and an included toolbar of the
 * activity_search_content_page layout into one holder. bind walks the ids in field order and wraps
 * the toolbar view in its own binding. It throws with the resource name of the first id it cannot
 * find.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_search_content_page.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivitySearchContentPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final FragmentContainerView rootContainer;

  /**
   * Holds the nested binding built from the view under R.id.toolbar_binding, not that view itself.
   */
  @NonNull
  public final LayoutToolbarMainBinding toolbarBinding;

  private ActivitySearchContentPageBinding(@NonNull ConstraintLayout rootView, @NonNull View background, @NonNull FragmentContainerView rootContainer, @NonNull LayoutToolbarMainBinding toolbarBinding) {
    this.rootView = rootView;
    this.background = background;
    this.rootContainer = rootContainer;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the inflated layout rather than
    // parent. bind needs this because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_search_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // A view with this id that is not a FragmentContainerView fails at this assignment with a
      // ClassCastException.
      id = R.id.rootContainer;
      FragmentContainerView rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The toolbar is wrapped only after all three ids are known to exist, so no nested binding
      // is built for a layout that is then rejected.
      LayoutToolbarMainBinding binding_toolbarBinding = LayoutToolbarMainBinding.bind(toolbarBinding);

      return new ActivitySearchContentPageBinding((ConstraintLayout) rootView, background, rootContainer, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
