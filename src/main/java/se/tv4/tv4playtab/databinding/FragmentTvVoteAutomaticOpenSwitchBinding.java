/*
 * A view binding for the automatic-open switch layout. It pairs a TextView label with a
 * SwitchCompat under a ConstraintLayout root. bind looks up open_switch_text first and open_switch
 * second. Both must exist, and the first missing one is named in the exception. The inflate
 * overloads inflate detached and defer to bind, so an instance exists only when both children were
 * found. The constructor is private, which keeps creation behind that lookup.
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
 * Binds fragment_tv_vote_automatic_open_switch.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvVoteAutomaticOpenSwitchBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView openSwitchText;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat openSwitch;

  private FragmentTvVoteAutomaticOpenSwitchBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView openSwitchText, @NonNull androidx.appcompat.widget.SwitchCompat openSwitch) {
    this.rootView = rootView;
    this.openSwitchText = openSwitchText;
    this.openSwitch = openSwitch;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_tv_vote_automatic_open_switch, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the view that was missing.
    missingId: {
      // open_switch_text is checked first. When both views are absent, its name is the one
      // reported.
      id = R.id.open_switch_text;
      android.widget.TextView openSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (openSwitchText == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a break from here names open_switch.
      id = R.id.open_switch;
      androidx.appcompat.widget.SwitchCompat openSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openSwitch == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException on a non-ConstraintLayout root.
      return new FragmentTvVoteAutomaticOpenSwitchBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, openSwitchText, openSwitch);
    }
    // Uses the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
