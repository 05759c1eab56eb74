/*
 * Binds activity_engineering_graph_call_list, a ConstraintLayout root holding a RecyclerView with
 * id call_list. inflate builds the tree without attaching it and adds it to parent only on
 * request. It then calls bind, which throws a NullPointerException naming call_list if the list is
 * not found.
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

public final class ActivityEngineeringGraphCallListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView callList;

  /**
   * Public, so callers can build the binding from views they already hold, with no lookup and no
   * null check.
   */
  public ActivityEngineeringGraphCallListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView callList) {
    this.rootLayout = rootView;
    this.callList = callList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityEngineeringGraphCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngineeringGraphCallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_engineering_graph_call_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngineeringGraphCallListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_list;
      RecyclerView callList = ViewBindings.findChildViewById(rootView, id);
      if (callList == null) {
        break missingId;
      }

      return new ActivityEngineeringGraphCallListBinding((ConstraintLayout) rootView, callList);
    }
    // Runs only after a break. getResourceName turns the stored int id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
