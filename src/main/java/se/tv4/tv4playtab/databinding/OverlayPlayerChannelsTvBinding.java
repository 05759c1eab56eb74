package se.tv4.tv4playtab.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView;
import se.tv4.tv4play.ui.tv.player.widgets.TVChannelSelectorView;

/**
 * The root is the channel selector view. Its constructor takes seventeen views but keeps only
 * eight of them.
 */
public final class OverlayPlayerChannelsTvBinding implements ViewBinding {

    @NonNull
    public final TVChannelSelectorView rootView;

    @NonNull
    public final TV4BasicListView channelList;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Group group;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView statusView;

    public OverlayPlayerChannelsTvBinding(
        @NonNull TVChannelSelectorView channelSelector,
        @NonNull TV4BasicListView channelListId,
        @NonNull TextView channelTitle,
        @NonNull TextView liveBadge,
        @NonNull TextView soonBadge,
        @NonNull TextView liveIndicator,
        @NonNull TextView clockIcon2,
        @NonNull TextView clockIcon,
        @NonNull TextView channelLogo,
        @NonNull TextView premiumBadge,
        @NonNull TextView infoText,
        @NonNull TextView channelTitleId,
        @NonNull Group indicatorGroup,
        @NonNull TextView programTitleRemaining,
        @NonNull LinearProgressIndicator progressId,
        @NonNull TextView duration,
        @NonNull TextView status
    ) {
        // Only these eight arguments are stored. The badge, icon, logo and info views that are
        // passed in are dropped.
        this.rootView = channelSelector;
        this.channelList = channelListId;
        // titleView comes from channelTitleId, not from channelTitle.
        this.titleView = channelTitleId;
        this.group = indicatorGroup;
        this.subtitleView = programTitleRemaining;
        this.progressIndicator = progressId;
        this.durationView = duration;
        this.statusView = status;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
