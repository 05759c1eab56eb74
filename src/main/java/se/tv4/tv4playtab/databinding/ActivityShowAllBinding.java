/*
 * Binds activity_show_all. bind casts the root to LinearLayout and turns the view with id
 * toolbar_binding into a nested LayoutToolbarBinding. inflate and bind share one failure path, a
 * NullPointerException naming the missing id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityShowAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A binding object, not a View, so the toolbar's own views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  public ActivityShowAllBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding toolbarBinding) {
    this.rootLayout = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // The nested bind takes the found view as its own root and runs only after the null check
      // above.
      LayoutToolbarBinding toolbarBinding = LayoutToolbarBinding.bind(toolbarBindingView);

      return new ActivityShowAllBinding((LinearLayout) rootView, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
