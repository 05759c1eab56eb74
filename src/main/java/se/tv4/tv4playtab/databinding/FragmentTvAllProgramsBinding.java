/*
 * Binds the all-programs screen, which has a FrameLayout root holding a TV4MultipleListView and an
 * included spinner layout. Both inflate overloads funnel into bind. bind fails with a
 * NullPointerException naming the missing id if either view is absent.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_tv_all_programs.xml: its root and the views with ids.
 */
public final class FragmentTvAllProgramsBinding implements ViewBinding {
  /**
   * Unlike most of the screens here, the root is a FrameLayout, and getRoot returns it typed as
   * such.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView programsList;

  /**
   * Stored as the spinner's own binding, so callers reach its inner views through
   * LayoutSpinnerBinding.
   */
  @NonNull
  public final se.tv4.tv4playtab.databinding.LayoutSpinnerBinding spinner;

  private FragmentTvAllProgramsBinding(@NonNull android.widget.FrameLayout rootView, @NonNull se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView programsList, @NonNull se.tv4.tv4playtab.databinding.LayoutSpinnerBinding spinner) {
    this.rootView = rootView;
    this.programsList = programsList;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvAllProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAllProgramsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout can still take params from parent; the optional
    // addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_all_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvAllProgramsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw with id naming that view; programs_list is checked
    // before spinner, so if both are missing only programs_list is reported.
    missingId: {
      id = R.id.programs_list;
      se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView programsList = ViewBindings.findChildViewById(rootView, id);
      if (programsList == null) {
        break missingId;
      }
      id = R.id.spinner;
      View spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }
      // The spinner is wrapped only after its root is known to exist; any exception from this
      // nested bind propagates out unchanged.
      se.tv4.tv4playtab.databinding.LayoutSpinnerBinding spinner = se.tv4.tv4playtab.databinding.LayoutSpinnerBinding.bind(spinnerView);
      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new FragmentTvAllProgramsBinding((android.widget.FrameLayout) rootView, programsList, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
