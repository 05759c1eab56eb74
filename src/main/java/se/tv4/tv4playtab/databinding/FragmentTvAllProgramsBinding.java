package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_all_programs.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentTvAllProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TV4MultipleListView programsList;

  @NonNull
  public final View searchField;

  @NonNull
  public final TV4MultipleListView resultsList;

  private FragmentTvAllProgramsBinding(@NonNull ConstraintLayout rootView, @NonNull TV4MultipleListView programsList, @NonNull View searchField, @NonNull TV4MultipleListView resultsList) {
    this.rootView = rootView;
    this.programsList = programsList;
    this.searchField = searchField;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvAllProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAllProgramsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_all_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvAllProgramsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.programs_list;
      TV4MultipleListView programsList = ViewBindings.findChildViewById(rootView, id);
      if (programsList == null) {
        break missingId;
      }

      id = R.id.search_field;
      View searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.results_list;
      TV4MultipleListView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      return new FragmentTvAllProgramsBinding((ConstraintLayout) rootView, programsList, searchField, resultsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
