/*
 * Maps the activity_tv_hub layout to a holder of its ConstraintLayout root and six views beneath
 * it: two backgrounds, an inner ConstraintLayout and three FragmentContainerViews. bind resolves
 * the ids in a fixed sequence and returns the holder only when all six exist. Otherwise it throws
 * with the resource name of the first missing id. The view types are written fully qualified, so
 * the imports cover only the inflation and lookup helpers.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

/**
 * Binds activity_tv_hub.xml: its root and the views with ids.
 */
public final class ActivityTvHubBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final android.view.View ambienceBackground;

  /**
   * A second ConstraintLayout beneath the root, separate from rootView, found under
   * R.id.container.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  /**
   * Each FragmentContainerView field comes from its own id, so the three containers are distinct
   * views.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView hubMenuItems;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView messageBannerContainer;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainerView;

  private ActivityTvHubBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View backgroundView, @NonNull android.view.View ambienceBackground, @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull androidx.fragment.app.FragmentContainerView hubMenuItems, @NonNull androidx.fragment.app.FragmentContainerView messageBannerContainer, @NonNull androidx.fragment.app.FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.ambienceBackground = ambienceBackground;
    this.container = container;
    this.hubMenuItems = hubMenuItems;
    this.messageBannerContainer = messageBannerContainer;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root itself; when true, addView
    // attaches it afterwards, so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_tv_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvHubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_view;
      android.view.View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.ambience_background;
      android.view.View ambienceBackground = ViewBindings.findChildViewById(rootView, id);
      if (ambienceBackground == null) {
        break missingId;
      }
      id = R.id.container;
      // If a view under this id exists but is not a ConstraintLayout, the assignment throws a
      // ClassCastException instead of reaching the missing-id path.
      androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.hub_menu_items;
      androidx.fragment.app.FragmentContainerView hubMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (hubMenuItems == null) {
        break missingId;
      }
      id = R.id.message_banner_container;
      androidx.fragment.app.FragmentContainerView messageBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBannerContainer == null) {
        break missingId;
      }
      // Checked last, so if the other five ids resolve and only this one is absent, the thrown
      // message names fragment_container_view.
      id = R.id.fragment_container_view;
      androidx.fragment.app.FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }
      return new ActivityTvHubBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, backgroundView, ambienceBackground, container, hubMenuItems, messageBannerContainer, fragmentContainerView);
    }
    // The name is resolved against the root's resources, so the message shows the id's full
    // resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
