/*
 * Wraps the inflated fragment_profile_select layout in one object that holds its ConstraintLayout
 * root, a RecyclerView, the edit-profiles button and a SwitchCompat. Inflation always passes
 * through bind, which resolves the three views by id in a fixed order. bind returns a holder only
 * when all three are found, and otherwise throws, naming the first missing id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_profile_select.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentProfileSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the bind argument cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View editProfilesButton;

  /**
   * Typed as SwitchCompat, so its checked state can be read without a cast.
   */
  @NonNull
  public final SwitchCompat profilePin;

  private FragmentProfileSelectBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View editProfilesButton, @NonNull SwitchCompat profilePin) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.editProfilesButton = editProfilesButton;
    this.profilePin = profilePin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-built LayoutParams and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater. With attachToParent true
    // and a null parent, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view. For
    // example, a missing profile_pin yields R.id.profile_pin.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.edit_profiles_button;
      View editProfilesButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfilesButton == null) {
        break missingId;
      }

      id = R.id.profile_pin;
      SwitchCompat profilePin = ViewBindings.findChildViewById(rootView, id);
      if (profilePin == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. It throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentProfileSelectBinding((ConstraintLayout) rootView, recyclerView, editProfilesButton, profilePin);
    }
    // Runs only after a break, and turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
