/*
 * Binds the cell_my_list_tabs layout to its two MaterialButton children, buttonProgram and
 * buttonClip, under a ConstraintLayout root. Both inflate paths end in bind. bind looks up the
 * program button first, then the clip button, and throws naming whichever is missing.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_my_list_tabs.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellMyListTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonProgram;

  @NonNull
  public final MaterialButton buttonClip;

  private CellMyListTabsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonProgram, @NonNull MaterialButton buttonClip) {
    this.rootView = rootView;
    this.buttonProgram = buttonProgram;
    this.buttonClip = buttonClip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyListTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyListTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent with false provides layout params only. The addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_my_list_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyListTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_program;
      // The generic lookup hands back the view as MaterialButton, so a view of another class under
      // this ID throws ClassCastException here.
      MaterialButton buttonProgram = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgram == null) {
        break missingId;
      }

      id = R.id.button_clip;
      MaterialButton buttonClip = ViewBindings.findChildViewById(rootView, id);
      if (buttonClip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast.
      return new CellMyListTabsBinding((ConstraintLayout) rootView, buttonProgram, buttonClip);
    }
    // The message names whichever button was missing, for example package:id/button_clip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
