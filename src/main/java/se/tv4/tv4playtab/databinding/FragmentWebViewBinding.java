/*
 * Wraps the fragment_web_view layout: inflate inflates it and calls bind, which finds the web_view
 * child and then the loading_spinner child and returns a holder with both. The spinner is not kept
 * as a plain view but wrapped in its own binding object, so callers reach its inner views through
 * loadingSpinner. A missing child stops bind with a NullPointerException naming the first absent
 * id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_web_view.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LayoutSpinnerBlackBackgroundBinding loadingSpinner;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
      @NonNull LayoutSpinnerBlackBackgroundBinding loadingSpinner) {
    this.rootView = rootView;
    this.webView = webView;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false yields the layout's own root. Attaching is then done
    // separately, only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      View loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      // Builds the included layout's binding around the found spinner view; this holder keeps that
      // object rather than the raw view.
      LayoutSpinnerBlackBackgroundBinding binding_loadingSpinner = new LayoutSpinnerBlackBackgroundBindingImpl(null, loadingSpinner);

      return new FragmentWebViewBinding((ConstraintLayout) rootView, webView, binding_loadingSpinner);
    }
    // id still holds whichever lookup failed, web_view or loading_spinner, when control reaches
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
