/*
 * A view binding for the polls layout, whose single required child is poll_list, a
 * TV4BasicListView. Both inflate overloads inflate detached, optionally add the root to a parent,
 * and then call bind. bind is the only place an instance is created, because the constructor is
 * private, so every binding has passed the child lookup.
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
 * Binds fragment_polls.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentPollsBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView pollList;

  private FragmentPollsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView pollList) {
    this.rootView = rootView;
    this.pollList = pollList;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the layout's own root as the binding root.
    View root = inflater.inflate(R.layout.fragment_polls, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollsBinding bind(@NonNull View rootView) {
    int id;
    // When the view is missing, control leaves this block with id naming the failed lookup.
    missingId: {
      id = R.id.poll_list;
      se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView pollList = ViewBindings.findChildViewById(rootView, id);
      if (pollList == null) {
        break missingId;
      }

      return new FragmentPollsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, pollList);
    }
    // Builds the message from the resource name and throws before any binding exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
