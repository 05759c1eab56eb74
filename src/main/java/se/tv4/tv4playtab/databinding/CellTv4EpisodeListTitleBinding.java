/*
 * Wraps the cell_tv4_episode_list_title layout: a FrameLayout root holding a TextView under id
 * title_text. Both inflate forms finish in bind, which finds the title and builds the binding or
 * throws. bind can also wrap a root inflated elsewhere, provided it is a FrameLayout containing
 * title_text.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CellTv4EpisodeListTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  public CellTv4EpisodeListTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTv4EpisodeListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTv4EpisodeListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tv4_episode_list_title, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a layout without title_text throws with the root already in
      // parent. A true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTv4EpisodeListTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CellTv4EpisodeListTitleBinding((FrameLayout) rootView, titleText);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
