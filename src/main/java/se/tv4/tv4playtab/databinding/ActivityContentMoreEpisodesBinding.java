/*
 * Gives typed access to the more-episodes screen: a background view, the side content view, the
 * episode list and an included spinner. inflate passes the inflated root to bind, which finds the
 * four children by ID in that order and builds the instance. The first missing ID ends the lookup
 * with a NullPointerException that names it.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentView;
import se.tv4.tv4play.ui.tv.lists.episode.TV4EpisodeListView;
import se.tv4.tv4playtab.R;

/**
 * Binds activity_content_more_episodes.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class ActivityContentMoreEpisodesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vBackground;

  @NonNull
  public final SideContentView sideContent;

  @NonNull
  public final TV4EpisodeListView rvEpisodes;

  /**
   * Holds the included spinner's binding, not its root view.
   */
  @NonNull
  public final LayoutSpinnerBinding spinner;

  private ActivityContentMoreEpisodesBinding(@NonNull ConstraintLayout rootView, @NonNull View vBackground, @NonNull SideContentView sideContent, @NonNull TV4EpisodeListView rvEpisodes, @NonNull LayoutSpinnerBinding spinner) {
    this.rootView = rootView;
    this.vBackground = vBackground;
    this.sideContent = sideContent;
    this.rvEpisodes = rvEpisodes;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentMoreEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentMoreEpisodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added afterwards; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_content_more_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentMoreEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out past the return, with id set to the missing ID.
    missingId: {
      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.side_content;
      SideContentView sideContent = ViewBindings.findChildViewById(rootView, id);
      if (sideContent == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      TV4EpisodeListView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.spinner;
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The spinner include is bound inside the constructor call, so it is wrapped only after all
      // four lookups have succeeded.
      return new ActivityContentMoreEpisodesBinding((ConstraintLayout) rootView, vBackground, sideContent, rvEpisodes, LayoutSpinnerBinding.bind(spinner));
    }
    // Reports only the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
