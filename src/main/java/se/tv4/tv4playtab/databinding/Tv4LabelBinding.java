/*
 * Inflates the label layout and keeps its ConstraintLayout root plus eight child views found by
 * id. Both inflate overloads end in bind. bind looks the children up in one fixed order and casts
 * the root only after all are found. A missing child stops the lookup and raises a
 * NullPointerException carrying that id's resource name.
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

import com.google.android.material.imageview.ShapeableImageView;

import se.tv4.tv4playtab.R;

/**
 * Binds tv4_label.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class Tv4LabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView f;

  @NonNull
  public final ShapeableImageView i;

  @NonNull
  public final ShapeableImageView c;

  @NonNull
  public final TextView e;

  @NonNull
  public final View h;

  @NonNull
  public final View b;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView programTitle;

  private Tv4LabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView f, @NonNull ShapeableImageView i, @NonNull ShapeableImageView c, @NonNull TextView e, @NonNull View h, @NonNull View b, @NonNull TextView d, @NonNull TextView programTitle) {
    this.rootView = rootView;
    this.f = f;
    this.i = i;
    this.c = c;
    this.e = e;
    this.h = h;
    this.b = b;
    this.d = d;
    this.programTitle = programTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root receives no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static Tv4LabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tv4LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false makes inflate return the layout's root instead of parent, which is what bind
    // casts. parent is added to separately and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tv4_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tv4LabelBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block by break skips the constructor and falls through to the throw. id
    // holds whichever lookup failed; for example, it is R.id.program_title when only the last view
    // is missing.
    missingId: {
      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.i;
      ShapeableImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      id = R.id.c;
      ShapeableImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }
      // The cast comes only after every lookup. A root of another type that has all eight ids
      // therefore fails here with ClassCastException, not with the missing-id error.
      return new Tv4LabelBinding((ConstraintLayout) rootView, f, i, c, e, h, b, d, programTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
