/*
 * Inflates the add-profile layout, or binds to an existing one, and exposes its form views. These
 * include text-input layouts and edit texts for name and birth day, an avatar RecyclerView, adult
 * and child profile options, save and cancel controls, a progress indicator and separate error
 * TextViews. bind checks the fourteen IDs in field order against the ConstraintLayout root. The
 * first ID not found ends the call with an exception naming it, so a caller gets either every view
 * or none.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Binds fragment_profile_add.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentProfileAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextInputLayout birthDayTextInputLayout;

  @NonNull
  public final RecyclerView avatarRecyclerView;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final View nameContainer;

  @NonNull
  public final TextInputEditText birthDayEditText;

  /**
   * Cancel, save, the progress indicator and the option fields are plain View, so any view class
   * in the layout satisfies their lookup. Callers get only View methods through them.
   */
  @NonNull
  public final View cancelButton;

  @NonNull
  public final View saveButton;

  @NonNull
  public final View progressIndicator;

  @NonNull
  public final View openSwitchText;

  @NonNull
  public final View adultProfileOption;

  @NonNull
  public final View childProfileOption;

  @NonNull
  public final TextView nameErrorTextView;

  @NonNull
  public final TextView birthDayErrorTextView;

  /**
   * Argument order matters because neighbors share types: two TextInputLayouts, two
   * TextInputEditTexts, seven Views and two TextViews. Swapping same-typed arguments at the call
   * site would still compile and bind the wrong views.
   */
  private FragmentProfileAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout nameTextInputLayout, @NonNull TextInputLayout birthDayTextInputLayout, @NonNull RecyclerView avatarRecyclerView, @NonNull TextInputEditText nameEditText, @NonNull View nameContainer, @NonNull TextInputEditText birthDayEditText, @NonNull View cancelButton, @NonNull View saveButton, @NonNull View progressIndicator, @NonNull View openSwitchText, @NonNull View adultProfileOption, @NonNull View childProfileOption, @NonNull TextView nameErrorTextView, @NonNull TextView birthDayErrorTextView) {
    this.rootView = rootView;
    this.nameTextInputLayout = nameTextInputLayout;
    this.birthDayTextInputLayout = birthDayTextInputLayout;
    this.avatarRecyclerView = avatarRecyclerView;
    this.nameEditText = nameEditText;
    this.nameContainer = nameContainer;
    this.birthDayEditText = birthDayEditText;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.progressIndicator = progressIndicator;
    this.openSwitchText = openSwitchText;
    this.adultProfileOption = adultProfileOption;
    this.childProfileOption = childProfileOption;
    this.nameErrorTextView = nameErrorTextView;
    this.birthDayErrorTextView = birthDayErrorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching is done separately and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_profile_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks out on null. The code after the block therefore
    // always reports the ID of the failed lookup, and later IDs are never checked.
    missingId: {
      id = R.id.name_text_input_layout;
      // The assignment casts the found view to TextInputLayout. A view with this ID but another
      // class throws ClassCastException here instead of breaking out.
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.birth_day_text_input_layout;
      TextInputLayout birthDayTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDayTextInputLayout == null) {
        break missingId;
      }

      id = R.id.avatar_recycler_view;
      RecyclerView avatarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecyclerView == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_container;
      View nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.birth_day_edit_text;
      // Both edit texts have their own IDs and fields, separate from the TextInputLayout fields
      // above.
      TextInputEditText birthDayEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDayEditText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.open_switch_text;
      View openSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (openSwitchText == null) {
        break missingId;
      }

      id = R.id.adult_profile_option;
      View adultProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (adultProfileOption == null) {
        break missingId;
      }

      id = R.id.child_profile_option;
      View childProfileOption = ViewBindings.findChildViewById(rootView, id);
      if (childProfileOption == null) {
        break missingId;
      }

      id = R.id.name_error_text_view;
      TextView nameErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTextView == null) {
        break missingId;
      }

      id = R.id.birth_day_error_text_view;
      TextView birthDayErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthDayErrorTextView == null) {
        break missingId;
      }

      // Reaching this point means all fourteen lookups returned a view. The cast requires the root
      // to be a ConstraintLayout.
      return new FragmentProfileAddBinding((ConstraintLayout) rootView, nameTextInputLayout, birthDayTextInputLayout, avatarRecyclerView, nameEditText, nameContainer, birthDayEditText, cancelButton, saveButton, progressIndicator, openSwitchText, adultProfileOption, childProfileOption, nameErrorTextView, birthDayErrorTextView);
    }
    // For example, a missing birth_day_error_text_view, the last lookup, yields a message ending
    // in id/birth_day_error_text_view, but only if all thirteen earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
