package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_tv_my_list_tabs.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class CellTvMyListTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View tvMyListTabProgram;

  @NonNull
  public final View tvMyListTabClip;

  @NonNull
  public final View viewMyListTabProgramIndicator;

  @NonNull
  public final View viewMyListTabClipIndicator;

  @NonNull
  public final View programsTab;

  @NonNull
  public final View clipsTab;

  private CellTvMyListTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull View tvMyListTabProgram, @NonNull View tvMyListTabClip, @NonNull View viewMyListTabProgramIndicator, @NonNull View viewMyListTabClipIndicator, @NonNull View programsTab, @NonNull View clipsTab) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tvMyListTabProgram = tvMyListTabProgram;
    this.tvMyListTabClip = tvMyListTabClip;
    this.viewMyListTabProgramIndicator = viewMyListTabProgramIndicator;
    this.viewMyListTabClipIndicator = viewMyListTabClipIndicator;
    this.programsTab = programsTab;
    this.clipsTab = clipsTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTvMyListTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTvMyListTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv_my_list_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTvMyListTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_my_list_tab_program;
      View tvMyListTabProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvMyListTabProgram == null) {
        break missingId;
      }

      id = R.id.tv_my_list_tab_clip;
      View tvMyListTabClip = ViewBindings.findChildViewById(rootView, id);
      if (tvMyListTabClip == null) {
        break missingId;
      }

      id = R.id.view_my_list_tab_program_indicator;
      View viewMyListTabProgramIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyListTabProgramIndicator == null) {
        break missingId;
      }

      id = R.id.view_my_list_tab_clip_indicator;
      View viewMyListTabClipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyListTabClipIndicator == null) {
        break missingId;
      }

      id = R.id.programs_tab;
      View programsTab = ViewBindings.findChildViewById(rootView, id);
      if (programsTab == null) {
        break missingId;
      }

      id = R.id.clips_tab;
      View clipsTab = ViewBindings.findChildViewById(rootView, id);
      if (clipsTab == null) {
        break missingId;
      }

      return new CellTvMyListTabsBinding((ConstraintLayout) rootView, titleText, tvMyListTabProgram, tvMyListTabClip, viewMyListTabProgramIndicator, viewMyListTabClipIndicator, programsTab, clipsTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
