/*
 * Binds a ConstraintLayout item that has no required children. inflate() inflates without
 * attaching, adds the root to a parent if asked, then bind() wraps the root.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class Tv4NoEpgItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    
    public Tv4NoEpgItemBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static Tv4NoEpgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tv4NoEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tv4_no_epg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tv4NoEpgItemBinding bind(@NonNull View rootView) {
    // A null root is the only case that throws NullPointerException here; a root that is not a
    // ConstraintLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new Tv4NoEpgItemBinding((ConstraintLayout) rootView);
  }
}
