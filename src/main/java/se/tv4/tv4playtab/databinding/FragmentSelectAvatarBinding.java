/*
 * Wraps the inflated fragment_select_avatar layout in one object that holds its ConstraintLayout
 * root, a MaterialButton, an inner ConstraintLayout for avatars, a Flow helper and a nested
 * LayoutSpinnerBinding. bind looks up the four ids in field order. It wraps the spinner view with
 * LayoutSpinnerBinding.bind only after the other three are found. It returns the holder only if
 * every view exists, and otherwise throws, naming the first missing id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_select_avatar.xml: the back button, the avatar container with its flow helper and a spinner.
 */
public final class FragmentSelectAvatarBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the bind argument cast to ConstraintLayout, separate from
   * avatarContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout avatarContainer;

  /**
   * Typed as a constraintlayout Flow helper, found by id like the other views.
   */
  @NonNull
  public final Flow avatarFlow;

  /**
   * Stores the LayoutSpinnerBinding made from the view with id loading_spinner, not that view
   * itself.
   */
  @NonNull
  public final LayoutSpinnerBinding loadingSpinner;

  private FragmentSelectAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull ConstraintLayout avatarContainer, @NonNull Flow avatarFlow, @NonNull LayoutSpinnerBinding loadingSpinner) {
    this.rootView = rootView;
    this.button = button;
    this.avatarContainer = avatarContainer;
    this.avatarFlow = avatarFlow;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the addView below. With attachToParent true and a null parent, it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookup is button, avatar_container, avatar_flow, loading_spinner. A break keeps
      // id at the first one not found.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatar_flow;
      Flow avatarFlow = ViewBindings.findChildViewById(rootView, id);
      if (avatarFlow == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      View loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      // Runs only once the first three views are found. An exception from this nested bind
      // propagates out of this method instead of reaching the missing-id message.
      LayoutSpinnerBinding binding_loadingSpinner = LayoutSpinnerBinding.bind(loadingSpinner);

      // Reached only when all four ids were found. It throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new FragmentSelectAvatarBinding((ConstraintLayout) rootView, button, avatarContainer, avatarFlow, binding_loadingSpinner);
    }
    // Runs only after a break, and turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
