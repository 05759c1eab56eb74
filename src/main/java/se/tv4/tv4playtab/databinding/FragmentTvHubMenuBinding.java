package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_hub_menu.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvHubMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tv4MenuList;

  @NonNull
  public final View profileInfoContainer;

  @NonNull
  public final View myAccountContainer;

  @NonNull
  public final View hubMenuViewModel;

  private FragmentTvHubMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout tv4MenuList, @NonNull View profileInfoContainer, @NonNull View myAccountContainer, @NonNull View hubMenuViewModel) {
    this.rootView = rootView;
    this.tv4MenuList = tv4MenuList;
    this.profileInfoContainer = profileInfoContainer;
    this.myAccountContainer = myAccountContainer;
    this.hubMenuViewModel = hubMenuViewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvHubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvHubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_hub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvHubMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv4_menu_list;
      FrameLayout tv4MenuList = ViewBindings.findChildViewById(rootView, id);
      if (tv4MenuList == null) {
        break missingId;
      }

      id = R.id.profile_info_container;
      View profileInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoContainer == null) {
        break missingId;
      }

      id = R.id.my_account_container;
      View myAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (myAccountContainer == null) {
        break missingId;
      }

      id = R.id.hub_menu_view_model;
      View hubMenuViewModel = ViewBindings.findChildViewById(rootView, id);
      if (hubMenuViewModel == null) {
        break missingId;
      }

      return new FragmentTvHubMenuBinding((ConstraintLayout) rootView, tv4MenuList, profileInfoContainer, myAccountContainer, hubMenuViewModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
