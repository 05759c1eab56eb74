/*
 * Binds the my-list tab strip: a LinearLayout root with two TextView tabs, one for programs and
 * one for clips. Inflation runs through bind, which looks up programs_tab first and clips_tab
 * second. The binding is built only once both tabs are found.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_tv_my_list_tabs.xml: a LinearLayout root with the views its screen looks up.
 */
public final class CellTvMyListTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView programsTab;

  @NonNull
  public final TextView clipsTab;

  private CellTvMyListTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView programsTab, @NonNull TextView clipsTab) {
    this.rootView = rootView;
    this.programsTab = programsTab;
    this.clipsTab = clipsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvMyListTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvMyListTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout parameters. Attaching
    // happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cell_tv_my_list_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvMyListTabsBinding bind(@NonNull View rootView) {
    int id;
    // If programs_tab is absent, the clips lookup never runs, and the error names programs_tab
    // even if both tabs are missing.
    missingId: {
      id = R.id.programs_tab;
      TextView programsTab = ViewBindings.findChildViewById(rootView, id);
      if (programsTab == null) {
        break missingId;
      }

      id = R.id.clips_tab;
      TextView clipsTab = ViewBindings.findChildViewById(rootView, id);
      if (clipsTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CellTvMyListTabsBinding((LinearLayout) rootView, programsTab, clipsTab);
    }
    // This line is reached only through a break, and id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
