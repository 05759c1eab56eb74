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
 * Binds fragment_tv_sports_tableau.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvSportsTableauBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tableauGridView;

  private FragmentTvSportsTableauBinding(@NonNull ConstraintLayout rootView, @NonNull View tableauGridView) {
    this.rootView = rootView;
    this.tableauGridView = tableauGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSportsTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSportsTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_sports_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSportsTableauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tableau_grid_view;
      View tableauGridView = ViewBindings.findChildViewById(rootView, id);
      if (tableauGridView == null) {
        break missingId;
      }

      return new FragmentTvSportsTableauBinding((ConstraintLayout) rootView, tableauGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
