package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.mobile.live.views.LivePanelRecycler;
import se.tv4.tv4playtab.R;

/**
 * Binds fragment_content_page.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentContentPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View recyclerView;

  @NonNull
  public final View swipeRefresh;

  @NonNull
  public final LivePanelRecycler livePanel;

  @NonNull
  public final ComposeView composeDialogView;

  private FragmentContentPageBinding(@NonNull ConstraintLayout rootView, @NonNull View recyclerView, @NonNull View swipeRefresh, @NonNull LivePanelRecycler livePanel, @NonNull ComposeView composeDialogView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.livePanel = livePanel;
    this.composeDialogView = composeDialogView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      View swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.live_panel;
      LivePanelRecycler livePanel = ViewBindings.findChildViewById(rootView, id);
      if (livePanel == null) {
        break missingId;
      }

      id = R.id.compose_dialog_view;
      ComposeView composeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (composeDialogView == null) {
        break missingId;
      }

      return new FragmentContentPageBinding((ConstraintLayout) rootView, recyclerView, swipeRefresh, livePanel, composeDialogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
