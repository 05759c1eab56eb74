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

/**
 * View binding whose only child view is one TextView, exposed as openSwitchText.
 */
public final class FragmentTvVoteAutomaticOpenSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView openSwitchText;

  public FragmentTvVoteAutomaticOpenSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openSwitchText) {
    this.rootView = rootView;
    this.openSwitchText = openSwitchText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_vote_automatic_open_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvVoteAutomaticOpenSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.open_switch_text;
      TextView openSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (openSwitchText == null) {
        break missingId;
      }

      return new FragmentTvVoteAutomaticOpenSwitchBinding((ConstraintLayout) rootView, openSwitchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
