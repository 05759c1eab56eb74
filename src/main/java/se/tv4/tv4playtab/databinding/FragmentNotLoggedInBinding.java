/*
 * Inflates the not-logged-in layout, or binds to an existing one, and keeps its root
 * ConstraintLayout, a login view and a register TextView. bind checks login_button before
 * register_button and throws an exception naming the first one missing. A binding therefore exists
 * only when both were found.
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

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_not_logged_in.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentNotLoggedInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, while registerButton is a TextView, so only the register view's text can be
   * changed through this binding.
   */
  @NonNull
  public final View loginButton;

  @NonNull
  public final TextView registerButton;

  private FragmentNotLoggedInBinding(@NonNull ConstraintLayout rootView, @NonNull View loginButton, @NonNull TextView registerButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes the LayoutParams only. Adding to it happens below when requested, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_not_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotLoggedInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_button;
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root. A root of another
      // type raises ClassCastException.
      return new FragmentNotLoggedInBinding((ConstraintLayout) rootView, loginButton, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
