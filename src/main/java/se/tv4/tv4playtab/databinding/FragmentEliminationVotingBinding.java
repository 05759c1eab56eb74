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
 * Binds fragment_elimination_voting.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentEliminationVotingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View enableView;

  @NonNull
  public final View btnLeft;

  @NonNull
  public final View btnRight;

  private FragmentEliminationVotingBinding(@NonNull ConstraintLayout rootView, @NonNull View enableView, @NonNull View btnLeft, @NonNull View btnRight) {
    this.rootView = rootView;
    this.enableView = enableView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEliminationVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEliminationVotingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elimination_voting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEliminationVotingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enable_view;
      View enableView = ViewBindings.findChildViewById(rootView, id);
      if (enableView == null) {
        break missingId;
      }

      id = R.id.btn_left;
      View btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      View btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      return new FragmentEliminationVotingBinding((ConstraintLayout) rootView, enableView, btnLeft, btnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
