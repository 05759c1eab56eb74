/*
 * Wraps the inflated fragment_select_profile layout in one object that holds its ConstraintLayout
 * root, a title TextView, an action MaterialButton, eleven CellProfileBinding cells and a
 * LayoutSpinnerTransparentBackgroundBinding overlay. bind resolves the ids in field order. It
 * wraps each cell or overlay view with its own bind call right after finding it, so earlier cells
 * are already bound when a later lookup fails. The holder is returned only if all fifteen lookups
 * succeed, and otherwise a NullPointerException names the first missing id.
 */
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
import com.google.android.material.button.MaterialButton;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_select_profile.xml: ten profile cells, the add-profile cell, the title, the action button and a spinner overlay.
 */
public final class FragmentSelectProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the View passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The title and the action button are looked up first, before any cell.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * First of the ten numbered cells, profileCell0 to profileCell9. Cell N is built from the view
   * whose id is profile_cellN, so profileCell4 comes from R.id.profile_cell4.
   */
  @NonNull
  public final CellProfileBinding profileCell0;

  @NonNull
  public final CellProfileBinding profileCell1;

  @NonNull
  public final CellProfileBinding profileCell2;

  @NonNull
  public final CellProfileBinding profileCell3;

  @NonNull
  public final CellProfileBinding profileCell4;

  @NonNull
  public final CellProfileBinding profileCell5;

  @NonNull
  public final CellProfileBinding profileCell6;

  @NonNull
  public final CellProfileBinding profileCell7;

  @NonNull
  public final CellProfileBinding profileCell8;

  @NonNull
  public final CellProfileBinding profileCell9;

  /**
   * Uses the same CellProfileBinding type as the numbered cells, but is found by its own id,
   * add_profile_cell, after profile_cell9.
   */
  @NonNull
  public final CellProfileBinding addProfileCell;

  /**
   * Built from the view with id spinner_overlay by LayoutSpinnerTransparentBackgroundBinding.bind.
   * It is the last lookup.
   */
  @NonNull
  public final LayoutSpinnerTransparentBackgroundBinding spinnerOverlay;

  private FragmentSelectProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull MaterialButton actionButton, @NonNull CellProfileBinding profileCell0, @NonNull CellProfileBinding profileCell1, @NonNull CellProfileBinding profileCell2, @NonNull CellProfileBinding profileCell3, @NonNull CellProfileBinding profileCell4, @NonNull CellProfileBinding profileCell5, @NonNull CellProfileBinding profileCell6, @NonNull CellProfileBinding profileCell7, @NonNull CellProfileBinding profileCell8, @NonNull CellProfileBinding profileCell9, @NonNull CellProfileBinding addProfileCell, @NonNull LayoutSpinnerTransparentBackgroundBinding spinnerOverlay) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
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
    this.addProfileCell = addProfileCell;
    this.spinnerOverlay = spinnerOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only guides LayoutParams, and addView below attaches. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so the break below reports the first view not found.
    // For example, a layout with only eight profile cells stops at profile_cell8, after cells 0 to
    // 7 have already been bound.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.profile_cell0;
      // Found as a plain View, because only the CellProfileBinding made from it is stored.
      View profileCell0 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell0 == null) {
        break missingId;
      }
      // Runs before profile_cell1 is searched. If this nested bind throws, the exception leaves
      // bind directly, without the missing-id message.
      CellProfileBinding binding_profileCell0 = CellProfileBinding.bind(profileCell0);

      id = R.id.profile_cell1;
      View profileCell1 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell1 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell1 = CellProfileBinding.bind(profileCell1);

      id = R.id.profile_cell2;
      View profileCell2 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell2 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell2 = CellProfileBinding.bind(profileCell2);

      id = R.id.profile_cell3;
      View profileCell3 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell3 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell3 = CellProfileBinding.bind(profileCell3);

      id = R.id.profile_cell4;
      View profileCell4 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell4 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell4 = CellProfileBinding.bind(profileCell4);

      id = R.id.profile_cell5;
      View profileCell5 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell5 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell5 = CellProfileBinding.bind(profileCell5);

      id = R.id.profile_cell6;
      View profileCell6 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell6 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell6 = CellProfileBinding.bind(profileCell6);

      id = R.id.profile_cell7;
      View profileCell7 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell7 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell7 = CellProfileBinding.bind(profileCell7);

      id = R.id.profile_cell8;
      View profileCell8 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell8 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell8 = CellProfileBinding.bind(profileCell8);

      id = R.id.profile_cell9;
      View profileCell9 = ViewBindings.findChildViewById(rootView, id);
      if (profileCell9 == null) {
        break missingId;
      }
      CellProfileBinding binding_profileCell9 = CellProfileBinding.bind(profileCell9);

      // Searched only after all ten numbered cells were found and bound.
      id = R.id.add_profile_cell;
      View addProfileCell = ViewBindings.findChildViewById(rootView, id);
      if (addProfileCell == null) {
        break missingId;
      }
      // Same nested bind as the numbered cells, so it carries the same views.
      CellProfileBinding binding_addProfileCell = CellProfileBinding.bind(addProfileCell);

      id = R.id.spinner_overlay;
      View spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }
      // The last nested bind. It runs only when every other id was found.
      LayoutSpinnerTransparentBackgroundBinding binding_spinnerOverlay = LayoutSpinnerTransparentBackgroundBinding.bind(spinnerOverlay);

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSelectProfileBinding((ConstraintLayout) rootView, titleText, actionButton, binding_profileCell0, binding_profileCell1, binding_profileCell2, binding_profileCell3, binding_profileCell4, binding_profileCell5, binding_profileCell6, binding_profileCell7, binding_profileCell8, binding_profileCell9, binding_addProfileCell, binding_spinnerOverlay);
    }
    // Runs only after a break, and converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
