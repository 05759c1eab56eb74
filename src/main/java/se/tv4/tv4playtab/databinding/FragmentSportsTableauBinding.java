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
 * Binds fragment_sports_tableau.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentSportsTableauBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tableauList;

  @NonNull
  public final View datesList;

  @NonNull
  public final View toggleButton;

  private FragmentSportsTableauBinding(@NonNull ConstraintLayout rootView, @NonNull View tableauList, @NonNull View datesList, @NonNull View toggleButton) {
    this.rootView = rootView;
    this.tableauList = tableauList;
    this.datesList = datesList;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sports_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportsTableauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tableau_list;
      View tableauList = ViewBindings.findChildViewById(rootView, id);
      if (tableauList == null) {
        break missingId;
      }

      id = R.id.dates_list;
      View datesList = ViewBindings.findChildViewById(rootView, id);
      if (datesList == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      View toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new FragmentSportsTableauBinding((ConstraintLayout) rootView, tableauList, datesList, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
