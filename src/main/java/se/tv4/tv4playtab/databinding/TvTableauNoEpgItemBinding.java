/*
 * Wraps the root of the tv_tableau_no_epg_item layout, which must be a ConstraintLayout, as a view
 * binding; both inflate overloads end in bind.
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

public final class TvTableauNoEpgItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public TvTableauNoEpgItemBinding(final ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static TvTableauNoEpgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTableauNoEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the root itself is returned; attaching is done separately below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tv_tableau_no_epg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTableauNoEpgItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new TvTableauNoEpgItemBinding((ConstraintLayout) rootView);
  }
}
