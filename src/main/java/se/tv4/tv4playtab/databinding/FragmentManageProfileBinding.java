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
 * Binds fragment_manage_profile.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentManageProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View confirmDeleteButton;

  @NonNull
  public final View loadingSpinner;

  @NonNull
  public final View layoutButtons;

  @NonNull
  public final View buttonSave;

  @NonNull
  public final View layoutAvatars;

  @NonNull
  public final View buttonDelete;

  @NonNull
  public final View buttonCancel;

  @NonNull
  public final View spinner;

  @NonNull
  public final View textTitle;

  @NonNull
  public final TextView layoutProfileAge;

  @NonNull
  public final View inputEditYearOfBirth;

  private FragmentManageProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View confirmDeleteButton, @NonNull View loadingSpinner, @NonNull View layoutButtons, @NonNull View buttonSave, @NonNull View layoutAvatars, @NonNull View buttonDelete, @NonNull View buttonCancel, @NonNull View spinner, @NonNull View textTitle, @NonNull TextView layoutProfileAge, @NonNull View inputEditYearOfBirth) {
    this.rootView = rootView;
    this.confirmDeleteButton = confirmDeleteButton;
    this.loadingSpinner = loadingSpinner;
    this.layoutButtons = layoutButtons;
    this.buttonSave = buttonSave;
    this.layoutAvatars = layoutAvatars;
    this.buttonDelete = buttonDelete;
    this.buttonCancel = buttonCancel;
    this.spinner = spinner;
    this.textTitle = textTitle;
    this.layoutProfileAge = layoutProfileAge;
    this.inputEditYearOfBirth = inputEditYearOfBirth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_delete_button;
      View confirmDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmDeleteButton == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      View loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.button_save;
      View buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_avatars;
      View layoutAvatars = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatars == null) {
        break missingId;
      }

      id = R.id.button_delete;
      View buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      View buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text_title;
      View textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.layout_profile_age;
      TextView layoutProfileAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileAge == null) {
        break missingId;
      }

      id = R.id.input_edit_year_of_birth;
      View inputEditYearOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputEditYearOfBirth == null) {
        break missingId;
      }

      return new FragmentManageProfileBinding((ConstraintLayout) rootView, confirmDeleteButton, loadingSpinner, layoutButtons, buttonSave, layoutAvatars, buttonDelete, buttonCancel, spinner, textTitle, layoutProfileAge, inputEditYearOfBirth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
