/*
 * Wraps the inflated fragment_profile_edit layout in one object that holds its ConstraintLayout
 * root and nine views: the avatar list, the name and birth-year fields with their surrounding
 * input layouts, the birth-year picker button, a content container, and the save and remove
 * buttons. Inflation always goes through bind. bind finds each view by id in a fixed order and
 * either returns a holder with every field non-null or throws, naming the first id it could not
 * find.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_profile_edit.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the View passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView profileEditAvatarRecyclerView;

  /**
   * The two edit texts are typed TextInputEditText so callers can read and set input without
   * casting.
   */
  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputEditText birthYearInputEditText;

  @NonNull
  public final View showBirthYearPickerButton;

  @NonNull
  public final View contentContainer;

  @NonNull
  public final View profileEditSaveChangesButton;

  /**
   * The input layouts are looked up on their own, after the edit texts. Nothing here checks that
   * each layout actually wraps the matching edit text.
   */
  @NonNull
  public final TextInputLayout inputLayoutProfileName;

  @NonNull
  public final TextInputLayout inputLayoutProfileBirthYear;

  /**
   * Looked up last, so when several views are absent, this one is never the id named in the error.
   */
  @NonNull
  public final View removeButton;

  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView profileEditAvatarRecyclerView, @NonNull TextInputEditText nameInputEditText, @NonNull TextInputEditText birthYearInputEditText, @NonNull View showBirthYearPickerButton, @NonNull View contentContainer, @NonNull View profileEditSaveChangesButton, @NonNull TextInputLayout inputLayoutProfileName, @NonNull TextInputLayout inputLayoutProfileBirthYear, @NonNull View removeButton) {
    this.rootView = rootView;
    this.profileEditAvatarRecyclerView = profileEditAvatarRecyclerView;
    this.nameInputEditText = nameInputEditText;
    this.birthYearInputEditText = birthYearInputEditText;
    this.showBirthYearPickerButton = showBirthYearPickerButton;
    this.contentContainer = contentContainer;
    this.profileEditSaveChangesButton = profileEditSaveChangesButton;
    this.inputLayoutProfileName = inputLayoutProfileName;
    this.inputLayoutProfileBirthYear = inputLayoutProfileBirthYear;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes get no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes the LayoutParams, and
    // the addView below does the attaching, which throws NullPointerException if parent is null
    // and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null result breaks out with id still set to that
    // view's id. For example, if both birth_year_input_edit_text and remove_button are absent, the
    // message names birth_year_input_edit_text, because it is searched third.
    missingId: {
      id = R.id.profile_edit_avatar_recycler_view;
      RecyclerView profileEditAvatarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAvatarRecyclerView == null) {
        break missingId;
      }

      id = R.id.name_input_edit_text;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.birth_year_input_edit_text;
      TextInputEditText birthYearInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthYearInputEditText == null) {
        break missingId;
      }

      id = R.id.show_birth_year_picker_button;
      View showBirthYearPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (showBirthYearPickerButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.profile_edit_save_changes_button;
      View profileEditSaveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditSaveChangesButton == null) {
        break missingId;
      }

      id = R.id.input_layout_profile_name;
      TextInputLayout inputLayoutProfileName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutProfileName == null) {
        break missingId;
      }

      id = R.id.input_layout_profile_birth_year;
      TextInputLayout inputLayoutProfileBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutProfileBirthYear == null) {
        break missingId;
      }

      id = R.id.remove_button;
      View removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, profileEditAvatarRecyclerView, nameInputEditText, birthYearInputEditText, showBirthYearPickerButton, contentContainer, profileEditSaveChangesButton, inputLayoutProfileName, inputLayoutProfileBirthYear, removeButton);
    }
    // Runs only after a break. It converts the failing id into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
