/*
 * Wraps the cell_tv4_multiple_list_program_grid layout: a LinearLayout root holding a
 * TV4ProgramGridListView under id program_grid_list. Both inflate forms end in bind, which finds
 * the grid and builds the binding or throws. bind can also wrap a root inflated elsewhere, as long
 * as it is a LinearLayout containing program_grid_list.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramGridListView;

public final class CellTv4MultipleListProgramGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TV4ProgramGridListView programGridList;

  public CellTv4MultipleListProgramGridBinding(@NonNull LinearLayout rootView,
      @NonNull TV4ProgramGridListView programGridList) {
    this.rootView = rootView;
    this.programGridList = programGridList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4MultipleListProgramGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and no layout parameters come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListProgramGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_program_grid, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a missing program_grid_list throws with the root
      // already in parent. A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListProgramGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.program_grid_list;
      TV4ProgramGridListView programGridList = ViewBindings.findChildViewById(rootView, id);
      if (programGridList == null) {
        break missingId;
      }

      return new CellTv4MultipleListProgramGridBinding((LinearLayout) rootView, programGridList);
    }
    // getResourceName turns the failing int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
