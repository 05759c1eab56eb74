package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_tv_channel_tableau.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityTvChannelTableauBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView datesSelectorRecycler;

  @NonNull
  public final View infoFragmentContainer;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView channelsRecycler;

  private ActivityTvChannelTableauBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView datesSelectorRecycler, @NonNull View infoFragmentContainer, @NonNull View progressBar, @NonNull RecyclerView channelsRecycler) {
    this.rootView = rootView;
    this.datesSelectorRecycler = datesSelectorRecycler;
    this.infoFragmentContainer = infoFragmentContainer;
    this.progressBar = progressBar;
    this.channelsRecycler = channelsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvChannelTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvChannelTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_channel_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvChannelTableauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dates_selector_recycler;
      RecyclerView datesSelectorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (datesSelectorRecycler == null) {
        break missingId;
      }

      id = R.id.info_fragment_container;
      View infoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoFragmentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.channels_recycler;
      RecyclerView channelsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecycler == null) {
        break missingId;
      }

      return new ActivityTvChannelTableauBinding((ConstraintLayout) rootView, datesSelectorRecycler, infoFragmentContainer, progressBar, channelsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
