/*
 * Wraps the inflated channel card layout and holds its one required child, progressIndicator. Both
 * inflate overloads end in bind, which finds that child under the root, casts the root to
 * ConstraintLayout and builds the binding. If the child is absent, bind throws with the child's
 * resource name.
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

import se.tv4.tv4playtab.R;

/**
 * Binds tv4_epg_standard_channel_card.xml: a ConstraintLayout root with the views its screen looks up.
 */
public final class Tv4EpgStandardChannelCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View progressIndicator;

  private Tv4EpgStandardChannelCardBinding(@NonNull ConstraintLayout rootView, @NonNull View progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv4EpgStandardChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tv4EpgStandardChannelCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, so bind and
    // its cast receive the card. parent still supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tv4_epg_standard_channel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tv4EpgStandardChannelCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the exception below can name the view that was missing.
      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new Tv4EpgStandardChannelCardBinding((ConstraintLayout) rootView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
