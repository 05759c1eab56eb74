/*
 * Binds the layout_toolbar_main layout, whose root is an AppBarLayout, to six typed fields.
 * inflate builds the view tree, then bind takes the root as appbarLayout and looks up
 * toolbar_background, toolbar, toolbar_logo, toolbar_title_textview and toolbar_radio_group in
 * that order. The first lookup that returns null ends bind with a NullPointerException naming that
 * id. Otherwise the private constructor stores every view in a final field.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import se.tv4.tv4playtab.R;

/**
 * Binds layout_toolbar_main.xml: the app bar the main screens include, with its background, logo,
 * title and radio tabs.
 */
public final class LayoutToolbarMainBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView; callers can use it or getRoot interchangeably.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView toolbarTitleTextview;

  @NonNull
  public final RadioGroup toolbarRadioGroup;

  private LayoutToolbarMainBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull View toolbarBackground, @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo, @NonNull TextView toolbarTitleTextview, @NonNull RadioGroup toolbarRadioGroup) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.toolbarBackground = toolbarBackground;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitleTextview = toolbarTitleTextview;
    this.toolbarRadioGroup = toolbarRadioGroup;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the AppBarLayout root. addView below
    // attaches it when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast instead of by id, so it cannot be reported missing. A root
      // that is not an AppBarLayout throws ClassCastException here, before any lookup runs.
      AppBarLayout appbarLayout = (AppBarLayout) rootView;

      id = R.id.toolbar_background;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // Order matters here: if the logo is found but this lookup returns null, id stays
      // R.id.toolbar_title_textview and toolbar_radio_group is never searched.
      id = R.id.toolbar_title_textview;
      TextView toolbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextview == null) {
        break missingId;
      }

      id = R.id.toolbar_radio_group;
      RadioGroup toolbarRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRadioGroup == null) {
        break missingId;
      }

      return new LayoutToolbarMainBinding((AppBarLayout) rootView, appbarLayout, toolbarBackground, toolbar, toolbarLogo, toolbarTitleTextview, toolbarRadioGroup);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
