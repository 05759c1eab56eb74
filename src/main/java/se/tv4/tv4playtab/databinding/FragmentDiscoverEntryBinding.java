/*
 * Gives the discover entry screen access to its page header and button, both typed only as View.
 * inflate builds the layout and passes its root to bind. bind finds the two views and throws
 * naming the first missing id, so a returned binding holds both.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_discover_entry.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentDiscoverEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only View methods are available here; using widget-specific methods needs a cast by the
   * caller.
   */
  @NonNull
  public final View pageHeader;

  @NonNull
  public final View button;

  private FragmentDiscoverEntryBinding(@NonNull ConstraintLayout rootView, @NonNull View pageHeader, @NonNull View button) {
    this.rootView = rootView;
    this.pageHeader = pageHeader;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the step below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_header;
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; a root other than ConstraintLayout fails the cast.
      return new FragmentDiscoverEntryBinding((ConstraintLayout) rootView, pageHeader, button);
    }
    // If the header is found but the button is not, id holds R.id.button and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
