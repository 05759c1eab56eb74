/*
 * Connects the season selector layout to its list and close button. The inflate overloads inflate
 * the layout without attaching it, optionally add it to the parent, and hand the root to bind.
 * bind requires list_view and then close_button under the root, and throws naming the first one
 * missing.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_cdp_season_selector.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentCdpSeasonSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Typed as a plain View, so callers can set listeners or visibility, but widget-specific calls
   * need a cast.
   */
  @NonNull
  public final View closeButton;

  private FragmentCdpSeasonSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView, @NonNull View closeButton) {
    this.rootView = rootView;
    this.listView = listView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCdpSeasonSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCdpSeasonSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_cdp_season_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCdpSeasonSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when list_view was found. If close_button is missing too, id now holds
      // close_button and the error names it.
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new FragmentCdpSeasonSelectorBinding((ConstraintLayout) rootView, listView, closeButton);
    }
    // Only the first missing id in lookup order is reported, as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
