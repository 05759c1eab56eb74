package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView;

/**
 * View binding for a layout whose root is a ConstraintLayout holding a TV4BasicListView.
 */
public final class FragmentPollsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TV4BasicListView pollsList;

  public FragmentPollsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TV4BasicListView pollsList) {
    this.rootView = rootView;
    this.pollsList = pollsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.polls_list;
      TV4BasicListView pollsList = ViewBindings.findChildViewById(rootView, id);
      if (pollsList == null) {
        break missingId;
      }

      return new FragmentPollsBinding((ConstraintLayout) rootView, pollsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
