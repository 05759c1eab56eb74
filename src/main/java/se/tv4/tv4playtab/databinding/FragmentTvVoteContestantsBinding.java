package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_vote_contestants.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvVoteContestantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contestantList;

  private FragmentTvVoteContestantsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView contestantList) {
    this.rootView = rootView;
    this.contestantList = contestantList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvVoteContestantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvVoteContestantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_vote_contestants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvVoteContestantsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contestant_list;
      RecyclerView contestantList = ViewBindings.findChildViewById(rootView, id);
      if (contestantList == null) {
        break missingId;
      }

      return new FragmentTvVoteContestantsBinding((ConstraintLayout) rootView, contestantList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
