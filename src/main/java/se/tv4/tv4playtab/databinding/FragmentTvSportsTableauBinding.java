/*
 * Wraps the sports tableau layout: a list view and a nested spinner binding under a
 * focus-capturing root. inflate inflates the layout and delegates to bind. bind finds the list,
 * then the overlay view, and builds the nested binding from that overlay before returning.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_sports_tableau.xml: the focus-capturing root, the tableau list, the ad
 * container above it and the loading overlay on top.
 */
public final class FragmentTvSportsTableauBinding implements ViewBinding {
  @NonNull
  private final FocusCapturingConstraintLayout rootView;
  @NonNull
  public final RecyclerView tableauGridView;
  /**
   * Holds a binding rather than a bare view, so the overlay's own children are reached through it.
   */
  @NonNull
  public final LayoutSpinnerBinding sportsLoadingOverlay;
  private FragmentTvSportsTableauBinding(@NonNull FocusCapturingConstraintLayout rootView, @NonNull RecyclerView tableauGridView,
      @NonNull LayoutSpinnerBinding sportsLoadingOverlay) {
    this.rootView = rootView;
    this.tableauGridView = tableauGridView;
    this.sportsLoadingOverlay = sportsLoadingOverlay;
  }
  @Override
  @NonNull
  public FocusCapturingConstraintLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static FragmentTvSportsTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static FragmentTvSportsTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_sports_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static FragmentTvSportsTableauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tableau_grid_view;
      RecyclerView tableauGridView = ViewBindings.findChildViewById(rootView, id);
      if (tableauGridView == null) {
        break missingId;
      }
      id = R.id.sports_loading_overlay;
      // Fetched as a plain View because it is only handed on to LayoutSpinnerBinding.bind below.
      View sportsLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (sportsLoadingOverlay == null) {
        break missingId;
      }
      // Runs only after both lookups pass; anything the nested bind throws comes straight from
      // that call and not from the labelled block.
      LayoutSpinnerBinding binding_sportsLoadingOverlay = LayoutSpinnerBinding.bind(sportsLoadingOverlay);
      return new FragmentTvSportsTableauBinding((FocusCapturingConstraintLayout) rootView, tableauGridView,
          binding_sportsLoadingOverlay);
    }
    // Reached only by a break, so id is the first missing id. It is turned into a resource name of
    // the form package:id/entry for the message; for example, it ends in id/tableau_grid_view when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
