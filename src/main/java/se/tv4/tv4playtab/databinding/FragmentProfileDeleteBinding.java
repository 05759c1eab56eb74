/*
 * Wraps the inflated fragment_profile_delete layout in one object that holds its ConstraintLayout
 * root, the avatar image, the name text and the delete and cancel views. Both inflate overloads
 * end in bind. bind looks up each required view by id in a fixed order, and it either builds the
 * holder or throws on the first view it cannot find. Once the holder is built, every field is
 * final and non-null.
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

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_profile_delete.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentProfileDeleteBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot. It is the View given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View delete;

  @NonNull
  public final View cancel;

  private FragmentProfileDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileAvatar, @NonNull TextView nameText, @NonNull View delete, @NonNull View cancel) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
    this.nameText = nameText;
    this.delete = delete;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root gets no LayoutParams from a parent for
    // its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is done
    // by hand below, so passing attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break, id still names the view
    // that was not found. For example, a layout without delete stops at the third lookup with id
    // equal to R.id.delete.
    missingId: {
      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentProfileDeleteBinding((ConstraintLayout) rootView, profileAvatar, nameText, delete, cancel);
    }
    // Runs only after a break. getResourceName turns the int id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
