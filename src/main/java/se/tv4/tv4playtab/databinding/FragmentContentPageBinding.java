/*
 * Gives the content page screen typed access to its list, its swipe-refresh layout, an included
 * spinner layout stored as backgroundLayout, and the compose view at compose_dialog_view.
 * Inflation always runs through bind. bind resolves the four views in order and either returns a
 * binding with every field set or throws a NullPointerException naming the first missing id. The
 * binding holds only these references.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_content_page.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentContentPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as the spinner layout's binding, so the included view at background_layout must have
   * that layout's structure or the nested bind fails.
   */
  @NonNull
  public final LayoutSpinnerBinding backgroundLayout;

  @NonNull
  public final ComposeView composeDialogView;

  private FragmentContentPageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LayoutSpinnerBinding backgroundLayout, @NonNull ComposeView composeDialogView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.backgroundLayout = backgroundLayout;
    this.composeDialogView = composeDialogView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is off here; the root is added to parent below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets any failed lookup jump straight to the error code below, with id
      // still set to the id that failed.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.background_layout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }
      // Wraps the included view before the compose view is checked, so the included layout's own
      // lookups run first.
      LayoutSpinnerBinding binding_backgroundLayout = LayoutSpinnerBinding.bind(backgroundLayout);

      id = R.id.compose_dialog_view;
      ComposeView composeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (composeDialogView == null) {
        break missingId;
      }

      return new FragmentContentPageBinding((ConstraintLayout) rootView, recyclerView, swipeRefresh, binding_backgroundLayout, composeDialogView);
    }
    // getResourceName converts the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
