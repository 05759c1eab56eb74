/*
 * Binds the profile add/edit form to fields: fifteen lookups in all. Two of them are wrapped in
 * further bindings: the profile_cell view becomes a CellProfileBinding and background_container
 * becomes a LayoutSpinnerBinding. The other thirteen are stored as the found views. inflate
 * produces the root and calls bind, which resolves everything in field order and builds the
 * instance only when all views are present. Callers reach the inner views of the two wrapped parts
 * through those nested bindings rather than through fields of this class.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_manage_profile.xml: the add/edit profile form with its avatar cell, inputs, profile type toggle, buttons and a spinner.
 */
public final class FragmentManageProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  /**
   * Holds a CellProfileBinding built from the profile_cell view, not the view itself. That view is
   * reached through the nested binding.
   */
  @NonNull
  public final CellProfileBinding profileCell;

  @NonNull
  public final TextInputEditText inputEditName;

  @NonNull
  public final TextInputLayout inputLayoutYearOfBirth;

  @NonNull
  public final TextInputEditText inputEditYearOfBirth;

  @NonNull
  public final LinearLayout profileTypeToggle;

  @NonNull
  public final MaterialButton adultProfileOption;

  @NonNull
  public final MaterialButton childProfileOption;

  @NonNull
  public final TextView childProfileInfo;

  @NonNull
  public final TextView childProfilesDisabledInfo;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton removeProfileButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Holds a LayoutSpinnerBinding made from the background_container view, so the spinner's parts
   * are reached through it.
   */
  @NonNull
  public final LayoutSpinnerBinding backgroundContainer;

  private FragmentManageProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTitle, @NonNull CellProfileBinding profileCell, @NonNull TextInputEditText inputEditName, @NonNull TextInputLayout inputLayoutYearOfBirth, @NonNull TextInputEditText inputEditYearOfBirth, @NonNull LinearLayout profileTypeToggle, @NonNull MaterialButton adultProfileOption, @NonNull MaterialButton childProfileOption, @NonNull TextView childProfileInfo, @NonNull TextView childProfilesDisabledInfo, @NonNull LinearLayout layoutButtons, @NonNull MaterialButton saveButton, @NonNull MaterialButton removeProfileButton, @NonNull MaterialButton cancelButton, @NonNull LayoutSpinnerBinding backgroundContainer) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.profileCell = profileCell;
    this.inputEditName = inputEditName;
    this.inputLayoutYearOfBirth = inputLayoutYearOfBirth;
    this.inputEditYearOfBirth = inputEditYearOfBirth;
    this.profileTypeToggle = profileTypeToggle;
    this.adultProfileOption = adultProfileOption;
    this.childProfileOption = childProfileOption;
    this.childProfileInfo = childProfileInfo;
    this.childProfilesDisabledInfo = childProfilesDisabledInfo;
    this.layoutButtons = layoutButtons;
    this.saveButton = saveButton;
    this.removeProfileButton = removeProfileButton;
    this.cancelButton = cancelButton;
    this.backgroundContainer = backgroundContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than the parent, which the cast in
    // bind relies on.
    View root = inflater.inflate(R.layout.fragment_manage_profile, parent, false);
    // Attaching by hand. attachToParent true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup. When a break occurs it holds the id of the view that was not found.
    int id;
    // A miss at any of the fifteen lookups exits this block to the throw. The two nested bind
    // calls inside it are not checks of this kind.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Looked up as a plain View first, because only its presence is checked here. Its typed form
      // comes from the nested bind call after the null check.
      id = R.id.profile_cell;
      View profileCell = ViewBindings.findChildViewById(rootView, id);
      if (profileCell == null) {
        break missingId;
      }
      // Runs before the later lookups. An exception from CellProfileBinding.bind leaves this
      // method as is, without the missing-id message built below, and the views after profile_cell
      // are never checked.
      CellProfileBinding binding_profileCell = CellProfileBinding.bind(profileCell);

      id = R.id.input_edit_name;
      TextInputEditText inputEditName = ViewBindings.findChildViewById(rootView, id);
      if (inputEditName == null) {
        break missingId;
      }

      // The layout and the edit text for year of birth are two separate required lookups, both
      // searched from the root. Neither is reached through the other.
      id = R.id.input_layout_year_of_birth;
      TextInputLayout inputLayoutYearOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutYearOfBirth == null) {
        break missingId;
      }

      id = R.id.input_edit_year_of_birth;
      TextInputEditText inputEditYearOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputEditYearOfBirth == null) {
        break missingId;
      }

      id = R.id.profile_type_toggle;
      LinearLayout profileTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (profileTypeToggle == null) {
        break missingId;
      }

      // Both profile options are found from the root rather than from profileTypeToggle. Each must
      // exist on its own for bind to succeed.
      id = R.id.adult_profile_option;
      MaterialButton adultProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (adultProfileOption == null) {
        break missingId;
      }

      id = R.id.child_profile_option;
      MaterialButton childProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (childProfileOption == null) {
        break missingId;
      }

      id = R.id.child_profile_info;
      TextView childProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (childProfileInfo == null) {
        break missingId;
      }

      id = R.id.child_profiles_disabled_info;
      TextView childProfilesDisabledInfo = ViewBindings.findChildViewById(rootView, id);
      if (childProfilesDisabledInfo == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.remove_profile_button;
      MaterialButton removeProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Found as a plain View and checked for null, then handed to LayoutSpinnerBinding.bind
      // below.
      id = R.id.background_container;
      View backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }
      // The last step before construction. An exception from this nested bind propagates
      // unchanged, after all thirteen direct lookups have already succeeded.
      LayoutSpinnerBinding binding_backgroundContainer = LayoutSpinnerBinding.bind(backgroundContainer);

      // The two nested bindings are passed in place of the raw views. The root cast to
      // ConstraintLayout throws ClassCastException if bind was given some other kind of view.
      return new FragmentManageProfileBinding((ConstraintLayout) rootView, textTitle, binding_profileCell, inputEditName, inputLayoutYearOfBirth, inputEditYearOfBirth, profileTypeToggle, adultProfileOption, childProfileOption, childProfileInfo, childProfilesDisabledInfo, layoutButtons, saveButton, removeProfileButton, cancelButton, binding_backgroundContainer);
    }
    // Example: if save_button is missing, id is R.id.save_button and the message ends in
    // ...:id/save_button. remove_profile_button, cancel_button and background_container are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
