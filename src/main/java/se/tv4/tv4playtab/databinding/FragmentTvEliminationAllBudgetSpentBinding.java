package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_elimination_all_budget_spent.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvEliminationAllBudgetSpentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTvEliminationAllBudgetSpentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvEliminationAllBudgetSpentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvEliminationAllBudgetSpentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_elimination_all_budget_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvEliminationAllBudgetSpentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentTvEliminationAllBudgetSpentBinding((ConstraintLayout) rootView);
  }
}
