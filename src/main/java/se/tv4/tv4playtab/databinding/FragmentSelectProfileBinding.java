package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_select_profile.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentSelectProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final View imageCenterAction;

  @NonNull
  public final View profileCell0;

  @NonNull
  public final View profileCell1;

  @NonNull
  public final View profileCell2;

  @NonNull
  public final View profileCell3;

  @NonNull
  public final View profileCell4;

  @NonNull
  public final View profileCell5;

  @NonNull
  public final View profileCell6;

  @NonNull
  public final View profileCell7;

  @NonNull
  public final View profileCell8;

  @NonNull
  public final View profileCell9;

  @NonNull
  public final View spinnerOverlay;

  @NonNull
  public final View addProfileCell;

  @NonNull
  public final View titleText;

  @NonNull
  public final View actionButton;

  private FragmentSelectProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textName, @NonNull TextView textInitials, @NonNull View imageCenterAction, @NonNull View profileCell0, @NonNull View profileCell1, @NonNull View profileCell2, @NonNull View profileCell3, @NonNull View profileCell4, @NonNull View profileCell5, @NonNull View profileCell6, @NonNull View profileCell7, @NonNull View profileCell8, @NonNull View profileCell9, @NonNull View spinnerOverlay, @NonNull View addProfileCell, @NonNull View titleText, @NonNull View actionButton) {
    this.rootView = rootView;
    this.textName = textName;
    this.textInitials = textInitials;
    this.imageCenterAction = imageCenterAction;
    this.profileCell0 = profileCell0;
    this.profileCell1 = profileCell1;
    this.profileCell2 = profileCell2;
    this.profileCell3 = profileCell3;
    this.profileCell4 = profileCell4;
    this.profileCell5 = profileCell5;
    this.profileCell6 = profileCell6;
    this.profileCell7 = profileCell7;
    this.profileCell8 = profileCell8;
    this.profileCell9 = profileCell9;
    this.spinnerOverlay = spinnerOverlay;
    this.addProfileCell = addProfileCell;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.image_center_action;
      View imageCenterAction = ViewBindings.findChildViewById(rootView, id);
      if (imageCenterAction == null) {
        break missingId;
      }

      id = R.id.profile_cell0;
      View profileCell0 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell0 == null) {
        break missingId;
      }

      id = R.id.profile_cell1;
      View profileCell1 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell1 == null) {
        break missingId;
      }

      id = R.id.profile_cell2;
      View profileCell2 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell2 == null) {
        break missingId;
      }

      id = R.id.profile_cell3;
      View profileCell3 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell3 == null) {
        break missingId;
      }

      id = R.id.profile_cell4;
      View profileCell4 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell4 == null) {
        break missingId;
      }

      id = R.id.profile_cell5;
      View profileCell5 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell5 == null) {
        break missingId;
      }

      id = R.id.profile_cell6;
      View profileCell6 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell6 == null) {
        break missingId;
      }

      id = R.id.profile_cell7;
      View profileCell7 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell7 == null) {
        break missingId;
      }

      id = R.id.profile_cell8;
      View profileCell8 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell8 == null) {
        break missingId;
      }

      id = R.id.profile_cell9;
      View profileCell9 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell9 == null) {
        break missingId;
      }

      id = R.id.spinner_overlay;
      View spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }

      id = R.id.add_profile_cell;
      View addProfileCell = ViewBindings.findChildViewById(rootView, id);
      if (addProfileCell == null) {
        break missingId;
      }

      id = R.id.title_text;
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentSelectProfileBinding((ConstraintLayout) rootView, textName, textInitials, imageCenterAction, profileCell0, profileCell1, profileCell2, profileCell3, profileCell4, profileCell5, profileCell6, profileCell7, profileCell8, profileCell9, spinnerOverlay, addProfileCell, titleText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
