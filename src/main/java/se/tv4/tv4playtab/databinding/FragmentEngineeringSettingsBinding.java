/*
 * Collects typed references to nine children of the engineering settings layout behind the
 * ViewBinding interface: eight held as plain View and one as TextView. Both inflate overloads
 * funnel into bind. bind resolves the children in a fixed order, stops at the first one missing
 * and reports it by resource name. Nothing beyond the view references is kept, and callers reach
 * the tree through getRoot or the public fields.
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
 * Binds fragment_engineering_settings.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentEngineeringSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View debugSettings;

  @NonNull
  public final View enableApiFlags;

  @NonNull
  public final View myListAddSimple;

  @NonNull
  public final View myListAddEpisode;

  @NonNull
  public final View myListAddClip;

  @NonNull
  public final View browseGraphcallLog;

  @NonNull
  public final View browseFontPreview;

  @NonNull
  public final View housekeeping;

  /**
   * Named id, which collides with bind's local int id that tracks the current lookup. bind
   * therefore keeps this view in a local called idText until it reaches the constructor.
   */
  @NonNull
  public final TextView id;

  private FragmentEngineeringSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View debugSettings, @NonNull View enableApiFlags, @NonNull View myListAddSimple, @NonNull View myListAddEpisode, @NonNull View myListAddClip, @NonNull View browseGraphcallLog, @NonNull View browseFontPreview, @NonNull View housekeeping, @NonNull TextView id) {
    this.rootView = rootView;
    this.debugSettings = debugSettings;
    this.enableApiFlags = enableApiFlags;
    this.myListAddSimple = myListAddSimple;
    this.myListAddEpisode = myListAddEpisode;
    this.myListAddClip = myListAddClip;
    this.browseGraphcallLog = browseGraphcallLog;
    this.browseFontPreview = browseFontPreview;
    this.housekeeping = housekeeping;
    this.id = id;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEngineeringSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root is detached
    // and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEngineeringSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching is wanted, because true would make inflate return the
    // parent rather than the layout's root. The parent here only provides layout params.
    View root = inflater.inflate(R.layout.fragment_engineering_settings, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEngineeringSettingsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. Its value at a break is the id that the thrown message names.
    int id;
    missingId: {
      // Lookup order only affects error reporting. With both debug_settings and housekeeping
      // absent, only debug_settings is named, since the block exits at the first miss.
      id = R.id.debug_settings;
      View debugSettings = ViewBindings.findChildViewById(rootView, id);
      if (debugSettings == null) {
        break missingId;
      }

      id = R.id.enable_api_flags;
      View enableApiFlags = ViewBindings.findChildViewById(rootView, id);
      if (enableApiFlags == null) {
        break missingId;
      }

      id = R.id.my_list_add_simple;
      View myListAddSimple = ViewBindings.findChildViewById(rootView, id);
      if (myListAddSimple == null) {
        break missingId;
      }

      id = R.id.my_list_add_episode;
      View myListAddEpisode = ViewBindings.findChildViewById(rootView, id);
      if (myListAddEpisode == null) {
        break missingId;
      }

      id = R.id.my_list_add_clip;
      View myListAddClip = ViewBindings.findChildViewById(rootView, id);
      if (myListAddClip == null) {
        break missingId;
      }

      id = R.id.browse_graphcall_log;
      View browseGraphcallLog = ViewBindings.findChildViewById(rootView, id);
      if (browseGraphcallLog == null) {
        break missingId;
      }

      id = R.id.browse_font_preview;
      View browseFontPreview = ViewBindings.findChildViewById(rootView, id);
      if (browseFontPreview == null) {
        break missingId;
      }

      id = R.id.housekeeping;
      View housekeeping = ViewBindings.findChildViewById(rootView, id);
      if (housekeeping == null) {
        break missingId;
      }

      // R.id.id is the resource whose entry name is id. The found view is kept in idText because
      // the name id is already taken by the int.
      id = R.id.id;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      // The cast happens only here, after all nine views were found. A root of another class fails
      // with ClassCastException instead of the missing-id message.
      return new FragmentEngineeringSettingsBinding((ConstraintLayout) rootView, debugSettings, enableApiFlags, myListAddSimple, myListAddEpisode, myListAddClip, browseGraphcallLog, browseFontPreview, housekeeping, idText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // text is readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
