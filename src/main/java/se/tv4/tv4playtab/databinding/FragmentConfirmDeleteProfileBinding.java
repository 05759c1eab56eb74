package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_confirm_delete_profile.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentConfirmDeleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View confirmDeleteButton;

  @NonNull
  public final View loadingSpinner;

  @NonNull
  public final View removeButton;

  private FragmentConfirmDeleteProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View confirmDeleteButton, @NonNull View loadingSpinner, @NonNull View removeButton) {
    this.rootView = rootView;
    this.confirmDeleteButton = confirmDeleteButton;
    this.loadingSpinner = loadingSpinner;
    this.removeButton = removeButton;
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

      id = R.id.remove_button;
      View removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      return new FragmentConfirmDeleteProfileBinding((ConstraintLayout) rootView, confirmDeleteButton, loadingSpinner, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
