/*
 * Gives typed access to the bottom navigation screen's views. inflate inflates the layout and
 * passes its root to bind, which finds the toolbar include, the bottom navigation view, the
 * gradient padding view, the spinner include and the radio group in that order. The two includes
 * are wrapped in their own bindings before the instance is built, and the first missing ID ends
 * the lookup with a NullPointerException that names it.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_bottom_navigation.xml: the nav host, the included toolbar and spinner, and the bottom navigation.
 */
public final class ActivityBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name ending in "Binding", this field and spinnerBinding hold the included layouts'
   * binding objects; their root views are not stored separately.
   */
  @NonNull
  public final LayoutToolbarMainBinding toolbarBinding;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final View navbarGradientPadding;

  @NonNull
  public final LayoutSpinnerBinding spinnerBinding;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityBottomNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutToolbarMainBinding toolbarBinding, @NonNull BottomNavigationView bottomNavView, @NonNull View navbarGradientPadding, @NonNull LayoutSpinnerBinding spinnerBinding, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.bottomNavView = bottomNavView;
    this.navbarGradientPadding = navbarGradientPadding;
    this.spinnerBinding = spinnerBinding;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so it never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added only when asked, which requires a non-null parent
    // in that case.
    View root = inflater.inflate(R.layout.activity_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the missing ID for the error
    // message.
    missingId: {
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The included toolbar is bound before the remaining lookups run, so a later missing ID
      // throws this binding away.
      LayoutToolbarMainBinding binding_toolbarBinding = LayoutToolbarMainBinding.bind(toolbarBinding);

      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.navbar_gradient_padding;
      View navbarGradientPadding = ViewBindings.findChildViewById(rootView, id);
      if (navbarGradientPadding == null) {
        break missingId;
      }

      id = R.id.spinner_binding;
      View spinnerBinding = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBinding == null) {
        break missingId;
      }
      LayoutSpinnerBinding binding_spinnerBinding = LayoutSpinnerBinding.bind(spinnerBinding);

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have succeeded.
      return new ActivityBottomNavigationBinding((ConstraintLayout) rootView, binding_toolbarBinding, bottomNavView, navbarGradientPadding, binding_spinnerBinding, radioGroup);
    }
    // Only the first missing ID is reported, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
