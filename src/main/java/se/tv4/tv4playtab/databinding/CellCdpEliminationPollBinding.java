/*
 * Holds the LinearLayout root of cell_cdp_elimination_poll and three views beneath it: two
 * TextViews and a RecyclerView. bind looks them up in order and builds the holder only when all
 * three exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_cdp_elimination_poll.xml: a vertical LinearLayout root with the poll title, subtitle and contestant list.
 */
public final class CellCdpEliminationPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as RecyclerView, so callers can set an adapter and a layout manager on it without
   * casting.
   */
  @NonNull
  public final RecyclerView contestantList;

  private CellCdpEliminationPollBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RecyclerView contestantList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contestantList = contestantList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCdpEliminationPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpEliminationPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater apply parent's layout parameters without
    // attaching; addView below attaches only on request.
    View root = inflater.inflate(R.layout.cell_cdp_elimination_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpEliminationPollBinding bind(@NonNull View rootView) {
    int id;
    // If title_text is present but subtitle_text is missing, id is left at subtitle_text when the
    // break fires. The message then names subtitle_text, and contestant_list is never searched.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.contestant_list;
      RecyclerView contestantList = ViewBindings.findChildViewById(rootView, id);
      if (contestantList == null) {
        break missingId;
      }

      return new CellCdpEliminationPollBinding((LinearLayout) rootView, titleText, subtitleText, contestantList);
    }
    // getResourceName resolves the integer id against the root's resources to produce the text
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
