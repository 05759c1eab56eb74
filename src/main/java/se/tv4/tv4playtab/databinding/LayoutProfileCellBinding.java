/*
 * Holds the three views of the layout_profile_cell layout for one cell. inflate creates the
 * layout, and bind finds image_avatar, text_initials and text_name under the root and passes them
 * with the root to the private constructor. bind can also be called directly on an already
 * inflated view, since it only searches and casts. Lookups run in a fixed order, and the first one
 * not found aborts the whole bind.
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
 * Binds layout_profile_cell.xml: a profile's avatar with its initials over it and its name below.
 */
public final class LayoutProfileCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final TextView textName;

  private LayoutProfileCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull TextView textInitials, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textInitials = textInitials;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the root is added to it afterwards
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileCellBinding bind(@NonNull View rootView) {
    int id;
    // If image_avatar and text_initials are found but text_name is not, id ends as R.id.text_name
    // and the error below names it; the views already found are discarded.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_initials;
      TextView textInitials = ViewBindings.findChildViewById(rootView, id);
      if (textInitials == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a ConstraintLayout root; any other type throws
      // ClassCastException.
      return new LayoutProfileCellBinding((ConstraintLayout) rootView, imageAvatar, textInitials, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
