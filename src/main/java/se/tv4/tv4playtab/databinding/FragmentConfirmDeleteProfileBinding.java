/*
 * Gives the confirm-delete-profile screen typed access to the profile cell shown, the button row
 * with its confirm and cancel buttons, and an included loading spinner. inflate builds the layout
 * and defers to bind. bind resolves the five views in order, wrapping the two included layouts in
 * their own bindings as it goes, and throws at the first id it cannot find. A returned instance
 * holds only non-null references and no other state.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_confirm_delete_profile.xml: the profile to remove, the confirm and cancel buttons and a spinner.
 */
public final class FragmentConfirmDeleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included profile cell's own binding, so its inner views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final CellProfileBinding profileCell;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final MaterialButton confirmDeleteButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LayoutSpinnerBinding loadingSpinner;

  private FragmentConfirmDeleteProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CellProfileBinding profileCell, @NonNull LinearLayout layoutButtons, @NonNull MaterialButton confirmDeleteButton, @NonNull MaterialButton cancelButton, @NonNull LayoutSpinnerBinding loadingSpinner) {
    this.rootView = rootView;
    this.profileCell = profileCell;
    this.layoutButtons = layoutButtons;
    this.confirmDeleteButton = confirmDeleteButton;
    this.cancelButton = cancelButton;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDeleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created detached even when attachToParent is true, because attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_confirm_delete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDeleteProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id first; if the lookup returns null, the break carries that id to
      // the error message.
      id = R.id.profile_cell;
      View profileCell = ViewBindings.findChildViewById(rootView, id);
      if (profileCell == null) {
        break missingId;
      }
      // Binding the included cell here means its own required views are checked before the button
      // row is looked up.
      CellProfileBinding binding_profileCell = CellProfileBinding.bind(profileCell);

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.confirm_delete_button;
      // The lookup is generic, so a view with this id that is not a MaterialButton throws
      // ClassCastException on this assignment.
      MaterialButton confirmDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmDeleteButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      View loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      LayoutSpinnerBinding binding_loadingSpinner = LayoutSpinnerBinding.bind(loadingSpinner);

      return new FragmentConfirmDeleteProfileBinding((ConstraintLayout) rootView, binding_profileCell, layoutButtons, confirmDeleteButton, cancelButton, binding_loadingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
