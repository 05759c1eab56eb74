/*
 * Binds the account web host layout: a toolbar, a WebView for the account page and a loading view,
 * all under a ConstraintLayout root. The toolbar and loading view are included layouts, so bind
 * wraps each found view in its own nested binding, while the WebView is exposed directly. Lookups
 * run toolbar, web view, loading view, and the first missing id ends bind with an exception naming
 * it.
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
 * Binds fragment_account_web_host.xml: the toolbar, the account web page and a loading spinner over it.
 */
public final class FragmentAccountWebHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarMainBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LayoutSpinnerBinding loadingView;

  private FragmentAccountWebHostBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutToolbarMainBinding toolbarLayout, @NonNull WebView webView, @NonNull LayoutSpinnerBinding loadingView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountWebHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountWebHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. parent only sets layout parameters, and the addView below needs
    // it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_web_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountWebHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's nested binding is built as soon as its view is found, before web_view is
      // looked up. Anything that bind throws therefore surfaces ahead of the check for the web
      // view.
      LayoutToolbarMainBinding binding_toolbarLayout = LayoutToolbarMainBinding.bind(toolbarLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The loading view gets the same nested treatment, bound only after the WebView has been
      // found.
      LayoutSpinnerBinding binding_loadingView = LayoutSpinnerBinding.bind(loadingView);

      // This line requires the layout's root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentAccountWebHostBinding((ConstraintLayout) rootView, binding_toolbarLayout, webView, binding_loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
