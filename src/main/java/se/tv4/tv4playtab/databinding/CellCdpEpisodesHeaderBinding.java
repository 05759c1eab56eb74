/*
 * Exposes the episodes header's season and order buttons after the layout is inflated or an
 * existing view is bound. Both inflate overloads end in bind, which requires both buttons and a
 * LinearLayout root, and throws otherwise.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_cdp_episodes_header.xml: a horizontal LinearLayout root with the season and order buttons.
 */
public final class CellCdpEpisodesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button seasonButton;

  @NonNull
  public final MaterialButton orderButton;

  private CellCdpEpisodesHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button seasonButton, @NonNull MaterialButton orderButton) {
    this.rootView = rootView;
    this.seasonButton = seasonButton;
    this.orderButton = orderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without attaching and without parent layout params.
   */
  @NonNull
  public static CellCdpEpisodesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCdpEpisodesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; if attachToParent is set, the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.cell_cdp_episodes_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCdpEpisodesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup failed, and id then names that button; seasonButton
    // is checked first.
    missingId: {
      id = R.id.season_button;
      Button seasonButton = ViewBindings.findChildViewById(rootView, id);
      if (seasonButton == null) {
        break missingId;
      }

      id = R.id.order_button;
      MaterialButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails with ClassCastException if the
      // root is of another type.
      return new CellCdpEpisodesHeaderBinding((LinearLayout) rootView, seasonButton, orderButton);
    }
    // Builds the message from the entry name of the ID that was not found rather than from its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
