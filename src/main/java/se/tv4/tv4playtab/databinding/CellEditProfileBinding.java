/*
 * Binds the cell_edit_profile layout to four typed fields: an avatar image, a name text, a
 * SectionProgressBar and a click area view. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind. bind looks up the four children in a fixed order and builds the
 * binding only if all of them exist.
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
 * Binds cell_edit_profile.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SectionProgressBar progressBar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View clickArea;

  private CellEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileAvatar, @NonNull TextView nameText, @NonNull SectionProgressBar progressBar, @NonNull View clickArea) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only provides layout params here, and attaching is left to the explicit
    // addView.
    View root = inflater.inflate(R.layout.cell_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, a layout lacking
      // name_text fails there, and progress_bar and click_area are never looked up.
      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic lookup returns the found view as SectionProgressBar, so a view of another
      // class under this ID throws ClassCastException at this assignment.
      SectionProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      return new CellEditProfileBinding((ConstraintLayout) rootView, profileAvatar, nameText, progressBar, clickArea);
    }
    // id still holds the failing ID, so the message names it, for example package:id/name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
