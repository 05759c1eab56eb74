/*
 * A view binding for the support layout. It holds the ConstraintLayout root and the support_list
 * RecyclerView. The inflate overloads create the tree detached and call bind. bind builds the
 * binding only when support_list is found, and otherwise throws NullPointerException with that
 * id's resource name.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView supportList;

  public FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView supportList) {
    this.rootView = rootView;
    this.supportList = supportList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation hands the layout root, not the parent, to bind.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    // A null parent here throws NullPointerException if the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set for the message.
    missingId: {
      id = R.id.support_list;
      RecyclerView supportList = ViewBindings.findChildViewById(rootView, id);
      if (supportList == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new FragmentSupportBinding((ConstraintLayout) rootView, supportList);
    }
    // The resource name identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
