/*
 * Inflates the my-account menu layout, or binds to an existing one, and exposes its views through
 * final fields, including a ComposeView and two nested binding objects. bind finds each view below
 * the ConstraintLayout root in field order. For profile_cell and background_binding, the found
 * view is passed to the nested binding class's own bind, so those fields give a binding rather
 * than the raw view. Any missing view ends the call with an exception naming its ID, so a binding
 * exists only when every lookup has passed.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_my_account_menu.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentMyAccountMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Typed as plain View, so callers get only View methods here. The same holds for every other
   * View-typed field in this class.
   */
  @NonNull
  public final View iconUnread;

  @NonNull
  public final View viewBackgroundTint;

  @NonNull
  public final View topContent;

  @NonNull
  public final View tabBar;

  @NonNull
  public final View showLogin;

  @NonNull
  public final View showCreateAccount;

  /**
   * Holds a LayoutProfileCellBinding built from the view found under profile_cell, not that view
   * itself.
   */
  @NonNull
  public final LayoutProfileCellBinding profileCell;

  @NonNull
  public final TextView textProfileName;

  @NonNull
  public final TextView textSelectProfile;

  @NonNull
  public final View radioContentGroup;

  @NonNull
  public final View contentContainer;

  @NonNull
  public final ComposeView composeView;

  /**
   * Built from the view found under background_binding by LayoutSpinnerBinding.bind, after that
   * view passed the same null check as the others.
   */
  @NonNull
  public final LayoutSpinnerBinding backgroundBinding;

  private FragmentMyAccountMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup, @NonNull View iconUnread, @NonNull View viewBackgroundTint, @NonNull View topContent, @NonNull View tabBar, @NonNull View showLogin, @NonNull View showCreateAccount, @NonNull LayoutProfileCellBinding profileCell, @NonNull TextView textProfileName, @NonNull TextView textSelectProfile, @NonNull View radioContentGroup, @NonNull View contentContainer, @NonNull ComposeView composeView, @NonNull LayoutSpinnerBinding backgroundBinding) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.iconUnread = iconUnread;
    this.viewBackgroundTint = viewBackgroundTint;
    this.topContent = topContent;
    this.tabBar = tabBar;
    this.showLogin = showLogin;
    this.showCreateAccount = showCreateAccount;
    this.profileCell = profileCell;
    this.textProfileName = textProfileName;
    this.textSelectProfile = textSelectProfile;
    this.radioContentGroup = radioContentGroup;
    this.contentContainer = contentContainer;
    this.composeView = composeView;
    this.backgroundBinding = backgroundBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the LayoutParams here. Attaching happens below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountMenuBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break always leaves it naming the lookup that
    // just failed. For example, a missing tab_bar stops the search there, and later IDs such as
    // show_login are never checked.
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.icon_unread;
      View iconUnread = ViewBindings.findChildViewById(rootView, id);
      if (iconUnread == null) {
        break missingId;
      }

      id = R.id.view_background_tint;
      View viewBackgroundTint = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundTint == null) {
        break missingId;
      }

      id = R.id.top_content;
      View topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.show_login;
      View showLogin = ViewBindings.findChildViewById(rootView, id);
      if (showLogin == null) {
        break missingId;
      }

      id = R.id.show_create_account;
      View showCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (showCreateAccount == null) {
        break missingId;
      }

      id = R.id.profile_cell;
      // The view is first fetched as a plain View so it goes through the same null check and
      // missing-ID message as the other fields. It is wrapped only after that check passes.
      View profileCellView = ViewBindings.findChildViewById(rootView, id);
      if (profileCellView == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method as it is. It does not pass
      // through the missing-ID message below.
      LayoutProfileCellBinding profileCell = LayoutProfileCellBinding.bind(profileCellView);

      id = R.id.text_profile_name;
      TextView textProfileName = ViewBindings.findChildViewById(rootView, id);
      if (textProfileName == null) {
        break missingId;
      }

      id = R.id.text_select_profile;
      TextView textSelectProfile = ViewBindings.findChildViewById(rootView, id);
      if (textSelectProfile == null) {
        break missingId;
      }

      id = R.id.radio_content_group;
      View radioContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioContentGroup == null) {
        break missingId;
      }

      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.background_binding;
      View backgroundBindingView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBindingView == null) {
        break missingId;
      }
      // Wrapped like profileCell. This is the last lookup, so reaching the return means all
      // fourteen fields have a value.
      LayoutSpinnerBinding backgroundBinding = LayoutSpinnerBinding.bind(backgroundBindingView);

      return new FragmentMyAccountMenuBinding((ConstraintLayout) rootView, radioGroup, iconUnread, viewBackgroundTint, topContent, tabBar, showLogin, showCreateAccount, profileCell, textProfileName, textSelectProfile, radioContentGroup, contentContainer, composeView, backgroundBinding);
    }
    // The thrown message is the fixed prefix followed by the resource name, for example one ending
    // in id/compose_view when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
