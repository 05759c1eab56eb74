/*
 * Binds activity_tv_channel_tableau, whose root is a FocusCapturingConstraintLayout, so getRoot
 * returns that type rather than a plain ConstraintLayout. Inflation in either overload ends in
 * bind. bind looks up five ids in a fixed order and throws with the resource name of the first one
 * missing. The two RecyclerView fields and the ImageView are typed, while the info container and
 * the progress bar stay plain Views.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4play.ui.tv.widgets.FocusCapturingConstraintLayout;

import se.tv4.tv4playtab.R;

/**
 * Binds activity_tv_channel_tableau.xml: a focus-capturing root with the date strip, the channel's schedule, its logo and the programme info.
 */
public final class ActivityTvChannelTableauBinding implements ViewBinding {
  /**
   * Typed as the focus-capturing layout, so its own methods are reachable through getRoot without
   * a cast.
   */
  @NonNull
  private final FocusCapturingConstraintLayout rootView;

  @NonNull
  public final RecyclerView datesSelectorRecycler;

  @NonNull
  public final View infoFragmentContainer;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView channelsRecycler;

  @NonNull
  public final ImageView channelLogo;

  private ActivityTvChannelTableauBinding(@NonNull FocusCapturingConstraintLayout rootView, @NonNull RecyclerView datesSelectorRecycler, @NonNull View infoFragmentContainer, @NonNull View progressBar, @NonNull RecyclerView channelsRecycler, @NonNull ImageView channelLogo) {
    this.rootView = rootView;
    this.datesSelectorRecycler = datesSelectorRecycler;
    this.infoFragmentContainer = infoFragmentContainer;
    this.progressBar = progressBar;
    this.channelsRecycler = channelsRecycler;
    this.channelLogo = channelLogo;
  }

  @Override
  @NonNull
  public FocusCapturingConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvChannelTableauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvChannelTableauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false means the returned view is the layout root, which bind
    // can then cast to FocusCapturingConstraintLayout.
    View root = inflater.inflate(R.layout.activity_tv_channel_tableau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvChannelTableauBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for error reporting. If both progress_bar and channel_logo are missing,
    // the exception names progress_bar, because it is checked third and the block exits there.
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

      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      // The cast to FocusCapturingConstraintLayout happens only here, after every id has resolved.
      // A root of another type throws a ClassCastException, not the missing-id
      // NullPointerException.
      return new ActivityTvChannelTableauBinding((FocusCapturingConstraintLayout) rootView, datesSelectorRecycler, infoFragmentContainer, progressBar, channelsRecycler, channelLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
