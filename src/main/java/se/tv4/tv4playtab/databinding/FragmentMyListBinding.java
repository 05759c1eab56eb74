/*
 * Inflates the my-list layout, or binds to an existing one, and holds final references to its
 * RecyclerView, the retry view, the empty-state and error-state views, and a nested
 * LayoutSpinnerBinding. bind looks up the views in field order and throws with the resource name
 * of the first missing ID. Otherwise it builds the binding, wrapping the favorites_error view in
 * its nested binding as the final step.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_my_list.xml: a ConstraintLayout root with the grid, the empty and error states,
 * the retry button and the loading overlay.
 */
public final class FragmentMyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View retryButton;

  @NonNull
  public final View emptyStateLayout;

  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final View errorStateLayout;

  /**
   * Built from the view with ID favorites_error, not that view itself. The wrapping happens inside
   * the constructor call in bind, after all six lookups have passed.
   */
  @NonNull
  public final LayoutSpinnerBinding favoritesError;

  private FragmentMyListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View retryButton,
      @NonNull View emptyStateLayout, @NonNull TextView emptyStateMessage, @NonNull View errorStateLayout,
      @NonNull LayoutSpinnerBinding favoritesError) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateMessage = emptyStateMessage;
    this.errorStateLayout = errorStateLayout;
    this.favoritesError = favoritesError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams. A non-null parent is required when attachToParent is
    // true, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_message;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      id = R.id.error_state_layout;
      View errorStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorStateLayout == null) {
        break missingId;
      }

      id = R.id.favorites_error;
      // Fetched as a plain View so it gets the same null check as the rest. An exception from
      // LayoutSpinnerBinding.bind in the return below would bypass the missing-ID message.
      View favoritesError = ViewBindings.findChildViewById(rootView, id);
      if (favoritesError == null) {
        break missingId;
      }

      return new FragmentMyListBinding((ConstraintLayout) rootView, recyclerView, retryButton, emptyStateLayout,
          emptyStateMessage, errorStateLayout, LayoutSpinnerBinding.bind(favoritesError));
    }
    // For example, if error_state_layout is absent, the lookups stop there and the message ends in
    // id/error_state_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
