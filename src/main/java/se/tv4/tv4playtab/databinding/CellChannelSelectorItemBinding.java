/*
 * Exposes the channel selector item's content container and channel logo. Instances come from
 * inflating into an optional parent or from calling bind on an existing view. bind finds
 * itemContent and then channelLogo, and throws a NullPointerException naming the first ID not
 * found. The root and itemContent are both FrameLayouts.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tv4.tv4playtab.R;

/**
 * Binds cell_channel_selector_item.xml: a FrameLayout root with the views its screen looks up.
 */
public final class CellChannelSelectorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout inside the root; the root itself is held separately in rootView.
   */
  @NonNull
  public final FrameLayout itemContent;

  @NonNull
  public final ImageView channelLogo;

  private CellChannelSelectorItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemContent, @NonNull ImageView channelLogo) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.channelLogo = channelLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate method in this class takes a parent; pass null with attachToParent false to
   * inflate a standalone view.
   */
  @NonNull
  public static CellChannelSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; the addView below does it when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_channel_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChannelSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_content;
      FrameLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new CellChannelSelectorItemBinding((FrameLayout) rootView, itemContent, channelLogo);
    }
    // Only reached after a failed lookup left its ID in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
