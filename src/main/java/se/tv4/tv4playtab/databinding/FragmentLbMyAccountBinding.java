/*
 * Wraps the my account screen's FrameLayout root and its my_account_menu fragment container.
 * inflate builds the tree, and bind checks for the container, throwing with its resource name when
 * it is missing.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_lb_my_account.xml: a FrameLayout root with the views its screen looks up.
 */
public final class FragmentLbMyAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView myAccountMenu;

  /**
   * Private constructor: instances are created only by bind after the lookup succeeds.
   */
  private FragmentLbMyAccountBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView myAccountMenu) {
    this.rootView = rootView;
    this.myAccountMenu = myAccountMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLbMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLbMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the parent supplies layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lb_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLbMyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_account_menu;
      FragmentContainerView myAccountMenu = ViewBindings.findChildViewById(rootView, id);
      if (myAccountMenu == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws on this cast.
      return new FragmentLbMyAccountBinding((FrameLayout) rootView, myAccountMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
