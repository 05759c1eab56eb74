/*
 * Wraps the cell_tv4_multiple_list_program layout: a LinearLayout root holding a
 * TV4ProgramListView under id program_list. Both inflate forms finish in bind, which finds the
 * list and builds the binding or throws. bind can also wrap a root inflated elsewhere, provided it
 * is a LinearLayout that contains program_list.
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

import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramListView;

public final class CellTv4MultipleListProgramBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TV4ProgramListView programList;

  public CellTv4MultipleListProgramBinding(@NonNull LinearLayout rootView,
      @NonNull TV4ProgramListView programList) {
    this.rootView = rootView;
    this.programList = programList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4MultipleListProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4MultipleListProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_multiple_list_program, parent, false);
    if (attachToParent) {
      // addView precedes bind, so if program_list is absent the exception comes with the root
      // already in parent. A true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4MultipleListProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.program_list;
      TV4ProgramListView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      return new CellTv4MultipleListProgramBinding((LinearLayout) rootView, programList);
    }
    // The int id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
