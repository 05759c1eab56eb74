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
 * Binds fragment_tv_my_list.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvMyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myListGridView;

  @NonNull
  public final View profileDetailsViewGroup;

  @NonNull
  public final View openLoginButton;

  @NonNull
  public final View myListLoginView;

  @NonNull
  public final View myListEmptyView;

  @NonNull
  public final View recyclerView;

  private FragmentTvMyListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView myListGridView, @NonNull View profileDetailsViewGroup, @NonNull View openLoginButton, @NonNull View myListLoginView, @NonNull View myListEmptyView, @NonNull View recyclerView) {
    this.rootView = rootView;
    this.myListGridView = myListGridView;
    this.profileDetailsViewGroup = profileDetailsViewGroup;
    this.openLoginButton = openLoginButton;
    this.myListLoginView = myListLoginView;
    this.myListEmptyView = myListEmptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvMyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvMyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_list_grid_view;
      RecyclerView myListGridView = ViewBindings.findChildViewById(rootView, id);
      if (myListGridView == null) {
        break missingId;
      }

      id = R.id.profile_details_view_group;
      View profileDetailsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsViewGroup == null) {
        break missingId;
      }

      id = R.id.open_login_button;
      View openLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (openLoginButton == null) {
        break missingId;
      }

      id = R.id.my_list_login_view;
      View myListLoginView = ViewBindings.findChildViewById(rootView, id);
      if (myListLoginView == null) {
        break missingId;
      }

      id = R.id.my_list_empty_view;
      View myListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myListEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTvMyListBinding((ConstraintLayout) rootView, myListGridView, profileDetailsViewGroup, openLoginButton, myListLoginView, myListEmptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
