/*
 * Holds typed references into the cell_profile_avatar layout: the avatar image, a
 * SectionProgressBar, the avatar container and the initials text. inflate builds the tree and
 * calls bind, which looks up the four views in field order. The binding is returned only when each
 * view is found, and otherwise bind throws with the missing ID's name.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar;
import se.tv4.tv4playtab.R;

/**
 * Binds cell_profile_avatar.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final SectionProgressBar profileProgressBar;

  /**
   * Typed as plain View, this view is looked up by its own ID and is not used to find the other
   * children.
   */
  @NonNull
  public final View profileAvatarContainer;

  @NonNull
  public final TextView profileInitials;

  private CellProfileAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileAvatar, @NonNull SectionProgressBar profileProgressBar, @NonNull View profileAvatarContainer, @NonNull TextView profileInitials) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.profileProgressBar = profileProgressBar;
    this.profileAvatarContainer = profileAvatarContainer;
    this.profileInitials = profileInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params without receiving the root. addView does the attaching when
    // requested, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_profile_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below the root, so nested children are found without going through
      // profileAvatarContainer.
      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_progress_bar;
      // A view under this ID that is not a SectionProgressBar throws ClassCastException at this
      // assignment.
      SectionProgressBar profileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_avatar_container;
      View profileAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarContainer == null) {
        break missingId;
      }

      id = R.id.profile_initials;
      TextView profileInitials = ViewBindings.findChildViewById(rootView, id);
      if (profileInitials == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast.
      return new CellProfileAvatarBinding((ConstraintLayout) rootView, profileAvatar, profileProgressBar, profileAvatarContainer, profileInitials);
    }
    // For example, a layout without profile_initials reaches here with id set to that ID, giving
    // package:id/profile_initials.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
