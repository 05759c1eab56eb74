/*
 * Connects the tablet variant of the channel more-info layout to three image buttons. inflate
 * inflates fragment_channel_more_info_tablet and passes the root to bind. bind looks up the close,
 * left and right buttons in that order and throws a NullPointerException naming the first missing
 * id. FragmentChannelMoreInfoMobileBinding looks up the same ids in the same order; only the
 * inflated layout differs.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import se.tv4.tv4playtab.R;

/**
 * Binds fragment_channel_more_info_tablet.xml: the close and step buttons around the hosted EPG content fragment.
 */
public final class FragmentChannelMoreInfoTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  /**
   * Private, so bind is the only way in, and every argument has passed its null check.
   */
  private FragmentChannelMoreInfoTabletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull ImageButton leftButton, @NonNull ImageButton rightButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelMoreInfoTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams until a caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelMoreInfoTabletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached by the inflater itself. It is added below only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_more_info_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelMoreInfoTabletBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks all lead to the throw below. id tracks the lookup in progress so
    // the message names it.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.left_button;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }
      id = R.id.right_button;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      return new FragmentChannelMoreInfoTabletBinding((ConstraintLayout) rootView, closeButton, leftButton, rightButton);
    }
    // Reached only through a break, with id holding the first of the three buttons that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
