/*
 * Binds the elimination login-prompt bottom sheet: an avatar, a text view, a section progress bar,
 * and login and cancel buttons under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and hand it to bind. bind resolves the five ids in that order and builds the binding only
 * once each has a view. The first id with no view stops bind and throws a NullPointerException
 * naming its resource.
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
 * Binds fragment_bottom_sheet_elimination_login_prompt.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentBottomSheetEliminationLoginPromptBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView text;

  /**
   * progressBar uses SectionProgressBar, so the view under progress_bar has to be of that type or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar;

  @NonNull
  public final android.widget.Button loginButton;

  @NonNull
  public final android.widget.Button cancelButton;

  private FragmentBottomSheetEliminationLoginPromptBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView text, @NonNull se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar, @NonNull android.widget.Button loginButton, @NonNull android.widget.Button cancelButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.text = text;
    this.progressBar = progressBar;
    this.loginButton = loginButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEliminationLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEliminationLoginPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, with parent giving layout parameters. addView
    // below runs only when attachToParent is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_elimination_login_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEliminationLoginPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first failure, so with avatar and cancel_button both missing, only
      // avatar is reported.
      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text;
      android.widget.TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      se.tv4.tv4play.ui.common.widgets.progress.SectionProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.login_button;
      android.widget.Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      android.widget.Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; all five child views are non-null by this
      // point.
      return new FragmentBottomSheetEliminationLoginPromptBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, avatar, text, progressBar, loginButton, cancelButton);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
