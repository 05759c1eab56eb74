/*
 * Gives activity_download_settings typed view references. inflate builds the tree and passes its
 * root to bind. bind looks up the toolbar include, the inner ConstraintLayout and the
 * SwitchCompat, in that order, inside a labeled block. The first lookup that returns null breaks
 * out to a throw that names that view's id, so a binding exists only when all three views were
 * found.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_download_settings.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityDownloadSettingsBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot. It is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarMainBinding toolbarLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat downloadSwitch;

  private ActivityDownloadSettingsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull LayoutToolbarMainBinding toolbarLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull androidx.appcompat.widget.SwitchCompat downloadSwitch) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.rootLayout = rootLayout;
    this.downloadSwitch = downloadSwitch;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_download_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id still names the view that was
    // null. For example, a missing download_switch gives a message ending in id/download_switch.
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before root_layout is checked.
      LayoutToolbarMainBinding toolbarLayout = LayoutToolbarMainBinding.bind(toolbarLayoutView);

      id = R.id.root_layout;
      androidx.constraintlayout.widget.ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.download_switch;
      androidx.appcompat.widget.SwitchCompat downloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadSwitch == null) {
        break missingId;
      }

      return new ActivityDownloadSettingsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolbarLayout, rootLayout, downloadSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
