/*
 * Binds a layout whose root is a Toolbar holding a second Toolbar, logo_toolbar. inflate()
 * inflates without attaching, adds the root to parent if asked, then calls bind(). bind() requires
 * that child and builds the binding.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class LayoutToolbarLargeLogoBinding implements ViewBinding {
    public final Toolbar rootView;
    
    public final Toolbar logoToolbar;
    
    public LayoutToolbarLargeLogoBinding(Toolbar rootView, Toolbar logoToolbar) {
        this.rootView = rootView;
        this.logoToolbar = logoToolbar;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static LayoutToolbarLargeLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarLargeLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_toolbar_large_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarLargeLogoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at R.id.logo_toolbar, the only required child, which the error
    // message then names.
    missingId: {
      id = R.id.logo_toolbar;
      Toolbar logoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (logoToolbar == null) {
        break missingId;
      }

      // rootView is cast to Toolbar here, only after the child lookup succeeds.
      return new LayoutToolbarLargeLogoBinding((Toolbar) rootView, logoToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
