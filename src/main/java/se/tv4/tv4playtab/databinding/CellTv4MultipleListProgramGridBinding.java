package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramGridListView;

/**
 * Holds a program grid list inside a LinearLayout. There is no inflate method, so the caller
 * passes in views it has already found.
 */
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
}
