package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramListView;

/**
 * Holds a program list inside a LinearLayout. There is no inflate method, so the caller passes in
 * views it has already found.
 */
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
}
