/*
 * Gives the next-content screen typed access to its play-again label, countdown text and list of
 * next clips. inflate creates the layout and hands its root to bind. bind finds the three views in
 * a fixed order and stops with a NullPointerException at the first one missing, so a returned
 * instance never holds a null view.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds fragment_clip_player_next_content.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class FragmentClipPlayerNextContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on the play-again label without
   * a cast.
   */
  @NonNull
  public final View playAgainLabel;

  @NonNull
  public final TextView countdownSeconds;

  @NonNull
  public final RecyclerView nextClipsRecyclerView;

  private FragmentClipPlayerNextContentBinding(@NonNull ConstraintLayout rootView, @NonNull View playAgainLabel, @NonNull TextView countdownSeconds, @NonNull RecyclerView nextClipsRecyclerView) {
    this.rootView = rootView;
    this.playAgainLabel = playAgainLabel;
    this.countdownSeconds = countdownSeconds;
    this.nextClipsRecyclerView = nextClipsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipPlayerNextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipPlayerNextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the check below makes the only attach decision; with
    // attachToParent false the caller adds the root itself.
    View root = inflater.inflate(R.layout.fragment_clip_player_next_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipPlayerNextContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_again_label;
      View playAgainLabel = ViewBindings.findChildViewById(rootView, id);
      if (playAgainLabel == null) {
        break missingId;
      }

      id = R.id.countdown_seconds;
      // findChildViewById searches the root's descendants; a view with this id that is not a
      // TextView fails with ClassCastException on this assignment.
      TextView countdownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeconds == null) {
        break missingId;
      }

      id = R.id.next_clips_recycler_view;
      RecyclerView nextClipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nextClipsRecyclerView == null) {
        break missingId;
      }

      return new FragmentClipPlayerNextContentBinding((ConstraintLayout) rootView, playAgainLabel, countdownSeconds, nextClipsRecyclerView);
    }
    // If the label exists but the countdown does not, id still holds R.id.countdown_seconds and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
