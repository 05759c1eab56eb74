/*
 * Wraps the inflated fragment_search layout in one object that holds its ConstraintLayout root, a
 * nested LayoutSearchBackgroundBinding, the search input layout and field, a header-tab
 * RecyclerView, a FragmentContainerView and a ComposeView. bind finds each view by id in field
 * order. The background view is wrapped by LayoutSearchBackgroundBinding.bind as soon as it is
 * found, before the next lookup. Any missing id stops the search and throws, naming the id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_search.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the bind argument cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a LayoutSearchBackgroundBinding built from the view with id background_layout, not the
   * raw View. Its own views are reached through that binding.
   */
  @NonNull
  public final LayoutSearchBackgroundBinding backgroundLayout;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final RecyclerView headerTabs;

  /**
   * Typed FragmentContainerView, so it can serve as the container for fragment transactions by its
   * id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Typed ComposeView, so Compose content can be set on it directly.
   */
  @NonNull
  public final ComposeView composeView;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutSearchBackgroundBinding backgroundLayout, @NonNull TextInputLayout searchInputLayout, @NonNull TextInputEditText searchInput, @NonNull RecyclerView headerTabs, @NonNull FragmentContainerView fragmentContainer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.searchInputLayout = searchInputLayout;
    this.searchInput = searchInput;
    this.headerTabs = headerTabs;
    this.fragmentContainer = fragmentContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes LayoutParams, and the addView below attaches. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_layout;
      // Found as a plain View, because it is handed to LayoutSearchBackgroundBinding.bind rather
      // than stored.
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }
      // Called before search_input_layout is looked up. Any exception thrown by this nested bind
      // leaves this method at once, without reaching the missing-id message below.
      LayoutSearchBackgroundBinding binding_backgroundLayout = LayoutSearchBackgroundBinding.bind(backgroundLayout);

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.header_tabs;
      RecyclerView headerTabs = ViewBindings.findChildViewById(rootView, id);
      if (headerTabs == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Searched last. If only compose_view is absent, the five earlier lookups, including the
      // nested bind, have already run before the break.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSearchBinding((ConstraintLayout) rootView, binding_backgroundLayout, searchInputLayout, searchInput, headerTabs, fragmentContainer, composeView);
    }
    // Runs only after a break, where id still holds the first view that was not found, and
    // converts it to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
