/*
 * Binds the base tabs layout, exposing a title TextView and a TV4MultipleListView under a
 * ConstraintLayout root. The inflate overloads inflate fragment_base_tabs and delegate to bind.
 * bind looks up title and then list, and throws with the resource name of the first id that has no
 * view.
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

import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_base_tabs.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentBaseTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * list is typed as TV4MultipleListView, so the view under R.id.list must be that class or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TV4MultipleListView list;

  private FragmentBaseTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TV4MultipleListView list) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is done by hand below on request, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_base_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When title is missing, list is never looked up and the message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      TV4MultipleListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentBaseTabsBinding((ConstraintLayout) rootView, title, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
