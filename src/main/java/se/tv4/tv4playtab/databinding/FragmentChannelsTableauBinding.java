/*
 * Connects the channels tableau layout to three RecyclerViews, two plain views and an included
 * transparent-background spinner. inflate inflates the layout and calls bind. bind looks up six
 * ids in order and throws a NullPointerException naming the first one missing. It then wraps the
 * spinner view in LayoutSpinnerTransparentBackgroundBinding while constructing this object. The
 * no-access and retry views are kept as untyped Views.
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
 * Binds fragment_channels_tableau.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentChannelsTableauBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final RecyclerView tableauRecycler;

  @NonNull
  public final RecyclerView datesRecycler;

  /**
   * A plain View: bind only checks that the id exists, so whatever widget the layout places there
   * is accepted.
   */
  @NonNull
  public final View noAccessView;

  @NonNull
  public final View retryButtonLayout;

  /**
   * A nested binding built from the view under loading_spinner. Its root is that included view.
   */
  @NonNull
  public final LayoutSpinnerTransparentBackgroundBinding loadingSpinner;

  private FragmentChannelsTableauBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView channels,
      @NonNull RecyclerView tableauRecycler, @NonNull RecyclerView datesRecycler, @NonNull View noAccessView,
      @NonNull View retryButtonLayout, @NonNull LayoutSpinnerTransparentBackgroundBinding loadingSpinner) {
    this.rootView = rootView;
    this.channels = channels;
    this.tableauRecycler = tableauRecycler;
    this.datesRecycler = datesRecycler;
    this.noAccessView = noAccessView;
    this.retryButtonLayout = retryButtonLayout;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides LayoutParams. The view is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channels_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsTableauBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups so a break leaves the failing id in place
    // for the message.
    missingId: {
      id = R.id.channels;
      RecyclerView channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.tableau_recycler;
      RecyclerView tableauRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tableauRecycler == null) {
        break missingId;
      }

      id = R.id.dates_recycler;
      RecyclerView datesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (datesRecycler == null) {
        break missingId;
      }

      id = R.id.no_access_view;
      View noAccessView = ViewBindings.findChildViewById(rootView, id);
      if (noAccessView == null) {
        break missingId;
      }

      id = R.id.retry_button_layout;
      View retryButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryButtonLayout == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      // Fetched as a plain View. Converting it to its nested binding waits for the constructor
      // call below, after all six checks have passed.
      View loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The nested bind runs inside this expression, so it happens only once every required id has
      // been found.
      return new FragmentChannelsTableauBinding((ConstraintLayout) rootView, channels, tableauRecycler, datesRecycler,
          noAccessView, retryButtonLayout, LayoutSpinnerTransparentBackgroundBinding.bind(loadingSpinner));
    }
    // Reports only the first missing id in lookup order, channels first and loading_spinner last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
