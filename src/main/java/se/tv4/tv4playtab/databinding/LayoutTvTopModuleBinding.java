/*
 * Binds layout_tv_top_module, a ConstraintLayout root holding a buttons RecyclerView, title,
 * subtitle and pitch texts, a TV4Label and an image. inflate builds the tree and calls bind, which
 * looks the six children up by id in that order and passes them with the root to the private
 * constructor. Any lookup returning null ends bind with a NullPointerException naming that id, so
 * an instance exists only when all six views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.common.widgets.labels.TV4Label;
import se.tv4.tv4playtab.R;

/**
 * Binds layout_tv_top_module.xml: the single and theme panel headers with logo, title, subtitle,
 * label, pitch and a row of buttons.
 */
public final class LayoutTvTopModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held; nothing here sets its adapter or items.
   */
  @NonNull
  public final RecyclerView buttons;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView pitch;

  @NonNull
  public final TV4Label label;

  @NonNull
  public final ImageView brandedLogo;

  private LayoutTvTopModuleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView buttons,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView pitch,
      @NonNull TV4Label label, @NonNull ImageView brandedLogo) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.title = title;
    this.subtitle = subtitle;
    this.pitch = pitch;
    this.label = label;
    this.brandedLogo = brandedLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvTopModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvTopModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tv_top_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvTopModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      RecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.pitch;
      TextView pitch = ViewBindings.findChildViewById(rootView, id);
      if (pitch == null) {
        break missingId;
      }

      id = R.id.label;
      TV4Label label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Looks up branded_logo; if every earlier view was found but this one is missing, id is
      // R.id.branded_logo when the error below is built.
      id = R.id.branded_logo;
      ImageView brandedLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandedLogo == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root type.
      return new LayoutTvTopModuleBinding((ConstraintLayout) rootView, buttons, title, subtitle, pitch,
          label, brandedLogo);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
