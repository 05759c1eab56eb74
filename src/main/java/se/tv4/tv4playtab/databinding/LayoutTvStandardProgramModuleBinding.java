/*
 * Binds layout_tv_standard_program_module, a ConstraintLayout holding title, description and
 * genres texts, a TV4Label and an image. inflate builds the view and passes its root to bind,
 * which looks the five children up by id in that order and returns them with the root in one
 * holder whose fields are final. bind stops at the first child it cannot find and throws a
 * NullPointerException naming that id, so a partly matching layout yields no binding at all.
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

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;
import se.tv4.tv4playtab.R;

/**
 * Binds layout_tv_standard_program_module.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class LayoutTvStandardProgramModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView genres;

  /**
   * Typed as TV4Label; the generic lookup for id label is cast to that type on assignment, so a
   * view of another class there throws ClassCastException.
   */
  @NonNull
  public final TV4Label label;

  @NonNull
  public final ImageView brandedLogo;

  private LayoutTvStandardProgramModuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextView genres, @NonNull TV4Label label, @NonNull ImageView brandedLogo) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.genres = genres;
    this.label = label;
    this.brandedLogo = brandedLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvStandardProgramModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvStandardProgramModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached; the optional parent supplies layout params, and addView
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.layout_tv_standard_program_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvStandardProgramModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.genres;
      TextView genres = ViewBindings.findChildViewById(rootView, id);
      if (genres == null) {
        break missingId;
      }

      id = R.id.label;
      TV4Label label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This lookup uses the id brandedLogo exactly as written, so the layout must declare that
      // same id.
      id = R.id.brandedLogo;
      ImageView brandedLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandedLogo == null) {
        break missingId;
      }

      return new LayoutTvStandardProgramModuleBinding((ConstraintLayout) rootView, title, description, genres, label, brandedLogo);
    }
    // Reached only through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
