/*
 * Gives typed access to the views of fragment_tv_hub_menu. bind is reached directly or through
 * either inflate overload, and it resolves seven ids under the root one at a time. It stops at the
 * first one that is absent and throws a NullPointerException with that id's resource name.
 * Otherwise it passes the views, together with the ConstraintLayout root, to the private
 * constructor, and no field changes after that.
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
 * Binds fragment_tv_hub_menu.xml: its root and the views with ids.
 */
public final class FragmentTvHubMenuBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.LinearLayout profileInfoContainer;

  @NonNull
  public final android.widget.ImageView profileAvatar;

  @NonNull
  public final android.widget.TextView profileInitials;

  @NonNull
  public final android.widget.TextView profileText;

  /**
   * Typed as the app's TV4BasicListView; bind casts the view it finds to this class.
   */
  @NonNull
  public final se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView tv4MenuList;

  /**
   * Declared as a plain View, so any view class under bottom_item is accepted without a cast
   * failure.
   */
  @NonNull
  public final android.view.View bottomItem;

  /**
   * Typed TextView: the layout view under my_account_container must be a TextView, or bind throws
   * a ClassCastException.
   */
  @NonNull
  public final android.widget.TextView myAccountContainer;

  private FragmentTvHubMenuBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.LinearLayout profileInfoContainer, @NonNull android.widget.ImageView profileAvatar, @NonNull android.widget.TextView profileInitials, @NonNull android.widget.TextView profileText, @NonNull se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView tv4MenuList, @NonNull android.view.View bottomItem, @NonNull android.widget.TextView myAccountContainer) {
    this.rootView = rootView;
    this.profileInfoContainer = profileInfoContainer;
    this.profileAvatar = profileAvatar;
    this.profileInitials = profileInitials;
    this.profileText = profileText;
    this.tv4MenuList = tv4MenuList;
    this.bottomItem = bottomItem;
    this.myAccountContainer = myAccountContainer;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvHubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvHubMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded, so the inflater returns this layout's root. Attaching
    // happens afterwards, so bind still gets that root.
    View root = inflater.inflate(R.layout.fragment_tv_hub_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvHubMenuBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name it.
    int id;
    missingId: {
      // Checked first; a layout missing several ids reports only the earliest one in this
      // sequence.
      id = R.id.profile_info_container;
      android.widget.LinearLayout profileInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInfoContainer == null) {
        break missingId;
      }
      id = R.id.profile_avatar;
      android.widget.ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }
      id = R.id.profile_initials;
      android.widget.TextView profileInitials = ViewBindings.findChildViewById(rootView, id);
      if (profileInitials == null) {
        break missingId;
      }
      id = R.id.profile_text;
      android.widget.TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }
      id = R.id.tv4_menu_list;
      se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView tv4MenuList = ViewBindings.findChildViewById(rootView, id);
      if (tv4MenuList == null) {
        break missingId;
      }
      id = R.id.bottom_item;
      android.view.View bottomItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomItem == null) {
        break missingId;
      }
      id = R.id.my_account_container;
      android.widget.TextView myAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (myAccountContainer == null) {
        break missingId;
      }
      // Reached only when all seven views exist; the cast requires the root element to be a
      // ConstraintLayout.
      return new FragmentTvHubMenuBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, profileInfoContainer, profileAvatar, profileInitials, profileText, tv4MenuList, bottomItem, myAccountContainer);
    }
    // getResourceName gives the readable id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
