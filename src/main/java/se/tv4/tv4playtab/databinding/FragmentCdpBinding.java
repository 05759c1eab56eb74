/*
 * Connects the CDP layout to a Compose host, a RecyclerView and an included loading spinner.
 * inflate inflates the layout and calls bind. bind finds the three ids in order and throws for the
 * first one missing. The spinner id refers to an included layout, so bind wraps that view in its
 * own LayoutSpinnerBinding, and callers reach the spinner's views through that nested binding.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_cdp.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentCdpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView cdpRecyclerView;

  /**
   * A nested binding for the included spinner layout rather than a raw view. Its root is the view
   * found under cdp_loading_spinner.
   */
  @NonNull
  public final LayoutSpinnerBinding cdpLoadingSpinner;

  private FragmentCdpBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView, @NonNull RecyclerView cdpRecyclerView, @NonNull LayoutSpinnerBinding cdpLoadingSpinner) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.cdpRecyclerView = cdpRecyclerView;
    this.cdpLoadingSpinner = cdpLoadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCdpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_cdp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCdpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.cdp_recycler_view;
      RecyclerView cdpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cdpRecyclerView == null) {
        break missingId;
      }

      id = R.id.cdp_loading_spinner;
      // Looked up as a plain View because only its presence is checked here. Typing its contents
      // is left to LayoutSpinnerBinding.
      View cdpLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cdpLoadingSpinner == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      LayoutSpinnerBinding binding_cdpLoadingSpinner = LayoutSpinnerBinding.bind(cdpLoadingSpinner);

      return new FragmentCdpBinding((ConstraintLayout) rootView, composeView, cdpRecyclerView, binding_cdpLoadingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
