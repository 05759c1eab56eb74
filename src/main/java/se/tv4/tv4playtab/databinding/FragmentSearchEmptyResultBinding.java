/*
 * A view binding for the empty search result layout, keeping the ConstraintLayout root and its
 * message_text TextView. Both inflate overloads reach bind after a detached inflation. bind fails
 * with NullPointerException, naming the id, when message_text is absent, and with
 * ClassCastException when the root has another type.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSearchEmptyResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  public FragmentSearchEmptyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that neither uses a parent nor attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation, so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_search_empty_result, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchEmptyResultBinding bind(@NonNull View rootView) {
    int id;
    // A missing message_text breaks out to the error path with id still set.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is unchecked until here and fails with ClassCastException on
      // another root type.
      return new FragmentSearchEmptyResultBinding((ConstraintLayout) rootView, messageText);
    }
    // The resource name of the missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
