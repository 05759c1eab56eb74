/*
 * Binds cell_content_page_item_channel_asset: a FrameLayout root holding a Tv4BasicChannelCard
 * with id channel_card. inflate creates the tree and optionally attaches it, then bind looks up
 * the card. bind either wraps both views or throws an error naming channel_card.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import se.tv4.tv4play.ui.common.widgets.cards.Tv4BasicChannelCard;

public final class CellContentPageItemChannelAssetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as the app's Tv4BasicChannelCard, so the view under channel_card must be that class or a
   * subclass.
   */
  @NonNull
  public final Tv4BasicChannelCard channelCard;

  public CellContentPageItemChannelAssetBinding(@NonNull FrameLayout rootView,
      @NonNull Tv4BasicChannelCard channelCard) {
    this.rootLayout = rootView;
    this.channelCard = channelCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CellContentPageItemChannelAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellContentPageItemChannelAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_content_page_item_channel_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellContentPageItemChannelAssetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.channel_card;
      Tv4BasicChannelCard channelCard = ViewBindings.findChildViewById(rootView, id);
      if (channelCard == null) {
        break missingId;
      }

      return new CellContentPageItemChannelAssetBinding((FrameLayout) rootView, channelCard);
    }
    // getResourceName gives the full resource name, so the message has the form Missing required
    // view with ID: package:id/channel_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
