/*
 * Collects the views of fragment_tv_my_list into one holder, with a nested LayoutSpinnerBinding
 * for the included spinner. Either inflate overload builds the tree and calls bind. bind checks
 * fourteen ids in order, wraps the view found under loading_layout with LayoutSpinnerBinding.bind,
 * and then builds the holder. The first id it cannot find stops bind with a NullPointerException
 * naming it, so a partly filled holder is never returned.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_my_list.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvMyListBinding implements ViewBinding {
  /**
   * Cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout profileDetailsViewGroup;

  @NonNull
  public final LinearLayout profileViewGroup;

  @NonNull
  public final TextView profileInitialsTextView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final Button openMoreButton;

  /**
   * Typed as TV4BasicListView; the implicit cast in bind fails with a ClassCastException if the
   * layout uses another view class under my_list_grid_view.
   */
  @NonNull
  public final TV4BasicListView myListGridView;

  @NonNull
  public final LinearLayout myListLoginView;

  @NonNull
  public final Button openLoginButton;

  @NonNull
  public final LinearLayout myListEmptyView;

  @NonNull
  public final TextView myListEmptyViewText;

  @NonNull
  public final Button backToTopButton;

  /**
   * Holds a binding, not a view. The view under loading_layout is passed to
   * LayoutSpinnerBinding.bind and the result is kept here, so its children are reached through
   * this object.
   */
  @NonNull
  public final LayoutSpinnerBinding loadingLayout;

  /**
   * Only bind calls this, with views already checked for null, so each field is assigned once.
   */
  private FragmentTvMyListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header, @NonNull LinearLayout profileDetailsViewGroup, @NonNull LinearLayout profileViewGroup, @NonNull TextView profileInitialsTextView, @NonNull ImageView profileAvatar, @NonNull TextView profileTextView, @NonNull Button openMoreButton, @NonNull TV4BasicListView myListGridView, @NonNull LinearLayout myListLoginView, @NonNull Button openLoginButton, @NonNull LinearLayout myListEmptyView, @NonNull TextView myListEmptyViewText, @NonNull Button backToTopButton, @NonNull LayoutSpinnerBinding loadingLayout) {
    this.rootView = rootView;
    this.header = header;
    this.profileDetailsViewGroup = profileDetailsViewGroup;
    this.profileViewGroup = profileViewGroup;
    this.profileInitialsTextView = profileInitialsTextView;
    this.profileAvatar = profileAvatar;
    this.profileTextView = profileTextView;
    this.openMoreButton = openMoreButton;
    this.myListGridView = myListGridView;
    this.myListLoginView = myListLoginView;
    this.openLoginButton = openLoginButton;
    this.myListEmptyView = myListEmptyView;
    this.myListEmptyViewText = myListEmptyViewText;
    this.backToTopButton = backToTopButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvMyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root for bind; a parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tv_my_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvMyListBinding bind(@NonNull View rootView) {
    // The last id asked for; after a break it names the view that was missing.
    int id;
    missingId: {
      // The fourteen lookups run top to bottom, so only the first absent id is reported even when
      // more are missing.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profile_details_view_group;
      LinearLayout profileDetailsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsViewGroup == null) {
        break missingId;
      }

      id = R.id.profile_view_group;
      LinearLayout profileViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileViewGroup == null) {
        break missingId;
      }

      id = R.id.profile_initials_text_view;
      TextView profileInitialsTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileInitialsTextView == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_text_view;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = R.id.open_more_button;
      Button openMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (openMoreButton == null) {
        break missingId;
      }

      id = R.id.my_list_grid_view;
      TV4BasicListView myListGridView = ViewBindings.findChildViewById(rootView, id);
      if (myListGridView == null) {
        break missingId;
      }

      id = R.id.my_list_login_view;
      LinearLayout myListLoginView = ViewBindings.findChildViewById(rootView, id);
      if (myListLoginView == null) {
        break missingId;
      }

      id = R.id.open_login_button;
      Button openLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (openLoginButton == null) {
        break missingId;
      }

      id = R.id.my_list_empty_view;
      LinearLayout myListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myListEmptyView == null) {
        break missingId;
      }

      id = R.id.my_list_empty_view_text;
      TextView myListEmptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (myListEmptyViewText == null) {
        break missingId;
      }

      id = R.id.back_to_top_button;
      Button backToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (backToTopButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Kept as a plain View because it is handed on to LayoutSpinnerBinding.bind rather than
      // stored.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Runs only once loading_layout was found; any exception thrown inside
      // LayoutSpinnerBinding.bind is not caught here and leaves this bind call.
      LayoutSpinnerBinding loadingLayout = LayoutSpinnerBinding.bind(loadingLayoutView);

      // Reached after all fourteen views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentTvMyListBinding((ConstraintLayout) rootView, header, profileDetailsViewGroup, profileViewGroup, profileInitialsTextView, profileAvatar, profileTextView, openMoreButton, myListGridView, myListLoginView, openLoginButton, myListEmptyView, myListEmptyViewText, backToTopButton, loadingLayout);
    }
    // Translates the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
