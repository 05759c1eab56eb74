/*
 * Binds cell_profile, a ConstraintLayout root that holds an avatar image, a centre action image, a
 * corner action image, a name text and an initials text. The constructor is private, so inflate
 * and bind are the only entry points. inflate creates the tree, adds it to parent when asked, and
 * passes it to bind. bind looks up five views in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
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
import se.tv4.tv4playtab.R;

/**
 * Binds cell_profile.xml: a profile avatar with its initials, name and the centre and corner action icons.
 */
public final class CellProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageCenterAction;

  @NonNull
  public final ImageView imageCornerAction;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textInitials;

  /**
   * Three ImageViews and two TextViews arrive by position. bind supplies them in field order, and
   * a swapped pair would compile without error.
   */
  private CellProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageAvatar, @NonNull ImageView imageCenterAction, @NonNull ImageView imageCornerAction, @NonNull TextView textName, @NonNull TextView textInitials) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageCenterAction = imageCenterAction;
    this.imageCornerAction = imageCornerAction;
    this.textName = textName;
    this.textInitials = textInitials;
  }

  /**
   * Returns the concrete ConstraintLayout so callers avoid a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_profile, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is avatar, centre action, corner action, name, initials. For example, a tree
      // missing only text_initials passes four lookups and then reports text_initials.
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_center_action;
      ImageView imageCenterAction = ViewBindings.findChildViewById(rootView, id);
      if (imageCenterAction == null) {
        break missingId;
      }

      id = R.id.image_corner_action;
      ImageView imageCornerAction = ViewBindings.findChildViewById(rootView, id);
      if (imageCornerAction == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_initials;
      TextView textInitials = ViewBindings.findChildViewById(rootView, id);
      if (textInitials == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CellProfileBinding((ConstraintLayout) rootView, imageAvatar, imageCenterAction, imageCornerAction, textName, textInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
