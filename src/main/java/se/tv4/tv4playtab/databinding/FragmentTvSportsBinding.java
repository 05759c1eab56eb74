/*
 * Wraps the sports TV screen layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind, or a
 * caller can call bind on a root it already has. bind looks up the tab group, its two radio
 * buttons and the fragment container, and returns a binding only when all four exist under a root
 * of the focus-capturing layout type.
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
 * Binds fragment_tv_sports.xml: its root and the views with ids.
 */
public final class FragmentTvSportsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as the layout's root class so callers need no cast.
   */
  @NonNull
  private final se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout rootView;

  @NonNull
  public final android.widget.RadioGroup overlaysTabs;

  @NonNull
  public final android.widget.RadioButton radioDiscover;

  @NonNull
  public final android.widget.RadioButton overlayTableauTab;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView tvTabContent;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded, which is
   * what backs the NonNull marks on the public fields.
   */
  private FragmentTvSportsBinding(@NonNull se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout rootView, @NonNull android.widget.RadioGroup overlaysTabs, @NonNull android.widget.RadioButton radioDiscover, @NonNull android.widget.RadioButton overlayTableauTab, @NonNull androidx.fragment.app.FragmentContainerView tvTabContent) {
    this.rootView = rootView;
    this.overlaysTabs = overlaysTabs;
    this.radioDiscover = radioDiscover;
    this.overlayTableauTab = overlayTableauTab;
    this.tvTabContent = tvTabContent;
  }

  @Override
  @NonNull
  public se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true, so parent only supplies layout
    // params. The view is added by hand below, and a true flag with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tv_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSportsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first view
    // missing in this order. For example, with overlays_tabs present but radio_discover absent,
    // the exception names radio_discover even if later ids are absent too.
    missingId: {
      id = R.id.overlays_tabs;
      android.widget.RadioGroup overlaysTabs = ViewBindings.findChildViewById(rootView, id);
      if (overlaysTabs == null) {
        break missingId;
      }
      id = R.id.radio_discover;
      android.widget.RadioButton radioDiscover = ViewBindings.findChildViewById(rootView, id);
      if (radioDiscover == null) {
        break missingId;
      }
      id = R.id.overlay_tableau_tab;
      android.widget.RadioButton overlayTableauTab = ViewBindings.findChildViewById(rootView, id);
      if (overlayTableauTab == null) {
        break missingId;
      }
      id = R.id.tv_tab_content;
      androidx.fragment.app.FragmentContainerView tvTabContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTabContent == null) {
        break missingId;
      }
      return new FragmentTvSportsBinding((se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout) rootView, overlaysTabs, radioDiscover, overlayTableauTab, tvTabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
