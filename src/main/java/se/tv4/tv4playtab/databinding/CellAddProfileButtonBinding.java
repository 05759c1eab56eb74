/*
 * Binds cell_add_profile_button, a cell whose ConstraintLayout root holds a SectionProgressBar, an
 * avatar image, name and initial texts, a card view and an add button. Both inflate overloads end
 * in bind, which checks the six ids in declaration order. bind throws with the resource name of
 * the first absent one. Every field is final and set once, so a holder either has all six views or
 * is never created.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar;
import se.tv4.tv4playtab.R;

/**
 * Binds cell_add_profile_button.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellAddProfileButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SectionProgressBar here, while the channel tableau binding binds the same
   * progress_bar id as a plain View; the type follows each layout.
   */
  @NonNull
  public final SectionProgressBar progressBar;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileInitial;

  @NonNull
  public final View profileCard;

  @NonNull
  public final View addProfileButton;

  private CellAddProfileButtonBinding(@NonNull ConstraintLayout rootView, @NonNull SectionProgressBar progressBar, @NonNull ImageView profileAvatar, @NonNull TextView profileName, @NonNull TextView profileInitial, @NonNull View profileCard, @NonNull View addProfileButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.profileInitial = profileInitial;
    this.profileCard = profileCard;
    this.addProfileButton = addProfileButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAddProfileButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddProfileButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The single-argument inflate passes a null parent and false here, giving a detached root.
    // When a parent is given, it supplies layout parameters, and addView attaches the root only on
    // request.
    View root = inflater.inflate(R.layout.cell_add_profile_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddProfileButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      // The lookup's generic result is cast to SectionProgressBar at this assignment, so a view of
      // a different class under progress_bar throws a ClassCastException.
      SectionProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_initial;
      TextView profileInitial = ViewBindings.findChildViewById(rootView, id);
      if (profileInitial == null) {
        break missingId;
      }

      id = R.id.profile_card;
      View profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      // The add button is looked up last, so an error naming add_profile_button means the other
      // five views were found.
      id = R.id.add_profile_button;
      View addProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (addProfileButton == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a ConstraintLayout throws
      // a ClassCastException only once every id has resolved.
      return new CellAddProfileButtonBinding((ConstraintLayout) rootView, progressBar, profileAvatar, profileName, profileInitial, profileCard, addProfileButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
