/*
 * Binds a snackbar layout rooted at a FrameLayout. inflate() inflates it, adds it to a parent if
 * asked, and hands the root to bind(). bind() requires the icon and text children before it builds
 * the binding.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutSnackbarBinding implements ViewBinding {
    public final FrameLayout rootView;

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Only the FrameLayout is kept. The icon and text views are checked by bind() but not stored,
     * so the binding exposes only the root.
     */
    public LayoutSnackbarBinding(FrameLayout frameLayout, ImageView iconSnackbar, TextView textSnackbar) {
        this.rootView = frameLayout;
    }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves id naming the first missing
    // view. icon_snackbar is checked before text_snackbar.
    missingId: {
      id = R.id.icon_snackbar;
      ImageView iconSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (iconSnackbar == null) {
        break missingId;
      }

      id = R.id.text_snackbar;
      TextView textSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (textSnackbar == null) {
        break missingId;
      }

      return new LayoutSnackbarBinding((FrameLayout) rootView, iconSnackbar, textSnackbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
