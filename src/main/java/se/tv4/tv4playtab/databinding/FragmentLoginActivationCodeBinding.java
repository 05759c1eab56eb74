/*
 * Binds the activation-code login layout: a ProgressBar, a LinearLayout, eight TextViews and a
 * leanback BrowseFrameLayout, eleven lookups in all. The inflate overloads produce the root view
 * and hand it to bind. bind resolves the views in declaration order and builds the instance only
 * when every one was found. Callers read and update those views through the public fields; the
 * binding stores nothing else.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.leanback.widget.BrowseFrameLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_login_activation_code.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentLoginActivationCodeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. getRoot returns it for attaching to a
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar activationCodeProgress;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final TextView urlTextView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView restTextView;

  /**
   * Also looked up by the QR-code login binding through the same R.id.pivot_frame_layout constant.
   * Resource ids are shared across layouts, so each binding only finds the instance inside its own
   * root.
   */
  @NonNull
  public final BrowseFrameLayout pivotFrameLayout;

  private FragmentLoginActivationCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar activationCodeProgress, @NonNull LinearLayout contentLinearLayout, @NonNull TextView urlTextView, @NonNull TextView first, @NonNull TextView second, @NonNull TextView third, @NonNull TextView fourth, @NonNull TextView titleTextView, @NonNull TextView codeTextView, @NonNull TextView restTextView, @NonNull BrowseFrameLayout pivotFrameLayout) {
    this.rootView = rootView;
    this.activationCodeProgress = activationCodeProgress;
    this.contentLinearLayout = contentLinearLayout;
    this.urlTextView = urlTextView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.titleTextView = titleTextView;
    this.codeTextView = codeTextView;
    this.restTextView = restTextView;
    this.pivotFrameLayout = pivotFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginActivationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, so the layout's root is always
    // returned here and attached separately.
    View root = inflater.inflate(R.layout.fragment_login_activation_code, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginActivationCodeBinding bind(@NonNull View rootView) {
    // Updated before each of the eleven lookups, so after a break it identifies the first missing
    // view.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw. There
    // is no partial binding with some fields null.
    missingId: {
      id = R.id.activation_code_progress;
      ProgressBar activationCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeProgress == null) {
        break missingId;
      }

      id = R.id.content_linear_layout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.url_text_view;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      // first, second, third and fourth are four separate required lookups. Losing any one of them
      // fails the whole bind, not just that field.
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.code_text_view;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.rest_text_view;
      TextView restTextView = ViewBindings.findChildViewById(rootView, id);
      if (restTextView == null) {
        break missingId;
      }

      id = R.id.pivot_frame_layout;
      BrowseFrameLayout pivotFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pivotFrameLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root cast here throws
      // ClassCastException if the view is not a ConstraintLayout.
      return new FragmentLoginActivationCodeBinding((ConstraintLayout) rootView, activationCodeProgress, contentLinearLayout, urlTextView, first, second, third, fourth, titleTextView, codeTextView, restTextView, pivotFrameLayout);
    }
    // Example: with code_text_view absent, the nine earlier lookups succeed, id is
    // R.id.code_text_view, and the message ends in ...:id/code_text_view. rest_text_view and
    // pivot_frame_layout are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
