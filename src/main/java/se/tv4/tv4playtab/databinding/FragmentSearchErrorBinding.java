/*
 * A view binding for the search error layout. Because no child views are looked up, bind needs
 * only a non-null FrameLayout root. Both inflate overloads inflate detached, optionally attach,
 * and then call bind.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_search_error.xml: a FrameLayout root with the views its screen looks up.
 */
public final class FragmentSearchErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSearchErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_search_error, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchErrorBinding bind(@NonNull View rootView) {
    // An explicit null check, because there is no child lookup that would fail first. The message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentSearchErrorBinding((FrameLayout) rootView);
  }
}
