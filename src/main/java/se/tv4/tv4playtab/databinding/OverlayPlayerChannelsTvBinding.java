/*
 * Binds the TV player channel overlay, whose root is a TVChannelSelectorView that receives the
 * inflated children. inflate() fills the given parent and passes it to bind(). bind() looks up
 * twenty-seven children in a fixed order and throws, naming the first missing one. The constructor
 * then keeps only a subset of those views as fields, including a three-row list of later programs.
 */
package se.tv4.tv4playtab.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import se.tv4.tv4playtab.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView;
import se.tv4.tv4play.ui.tv.player.widgets.TVChannelSelectorView;

/**
 * The root is the channel selector view. Its constructor takes twenty-eight views but keeps only
 * nineteen of them.
 */
public final class OverlayPlayerChannelsTvBinding implements ViewBinding {

    @NonNull
    public final TVChannelSelectorView rootView;

    /**
     * Taken from R.id.channel_list_id.
     */
    @NonNull
    public final TV4BasicListView channelList;
    /**
     * Filled from R.id.channel_title_id. The separate R.id.channel_title view is looked up but not
     * stored.
     */
    @NonNull
    public final TextView titleView;
    /**
     * A constraint Group from R.id.indicator_group, which refers to other views rather than
     * containing them.
     */
    @NonNull
    public final Group group;
    /**
     * Filled from R.id.program_title_remaining.
     */
    @NonNull
    public final TextView subtitleView;
    /**
     * The Material LinearProgressIndicator from R.id.progress_id.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView statusView;
    /**
     * Kept as a plain View, so the live_now id may sit on any view type.
     */
    @NonNull
    public final View liveNow;
    /**
     * Heading above the three later-program rows.
     */
    @NonNull
    public final TextView laterTitlesTitle;
    /**
     * Each later row has a title, a separator and a time view. Rows 1 to 3 follow the same
     * pattern, with ids later_titles_itemN_title, _separator and _time.
     */
    @NonNull
    public final TextView laterTitlesItem1Title;
    @NonNull
    public final TextView laterTitlesItem1Separator;
    @NonNull
    public final TextView laterTitlesItem1Time;
    @NonNull
    public final TextView laterTitlesItem2Title;
    @NonNull
    public final TextView laterTitlesItem2Separator;
    @NonNull
    public final TextView laterTitlesItem2Time;
    @NonNull
    public final TextView laterTitlesItem3Title;
    @NonNull
    public final TextView laterTitlesItem3Separator;
    @NonNull
    public final TextView laterTitlesItem3Time;

    /**
     * Parameters follow the order of bind()'s lookups, with the root first. Since many of them are
     * TextViews, swapping two arguments still compiles but binds the wrong view.
     */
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
        @NonNull TextView status,
        @NonNull View liveNow,
        @NonNull TextView laterTitlesTitle,
        @NonNull TextView laterTitlesItem1Title,
        @NonNull TextView laterTitlesItem1Separator,
        @NonNull TextView laterTitlesItem1Time,
        @NonNull TextView laterTitlesItem2Title,
        @NonNull TextView laterTitlesItem2Separator,
        @NonNull TextView laterTitlesItem2Time,
        @NonNull TextView laterTitlesItem3Title,
        @NonNull TextView laterTitlesItem3Separator,
        @NonNull TextView laterTitlesItem3Time
    ) {
        // Only these arguments are stored. The badge, icon, logo and info views that are
        // passed in are dropped.
        this.rootView = channelSelector;
        this.channelList = channelListId;
        this.titleView = channelTitleId;
        this.group = indicatorGroup;
        this.subtitleView = programTitleRemaining;
        this.progressIndicator = progressId;
        this.durationView = duration;
        this.statusView = status;
        this.liveNow = liveNow;
        this.laterTitlesTitle = laterTitlesTitle;
        this.laterTitlesItem1Title = laterTitlesItem1Title;
        this.laterTitlesItem1Separator = laterTitlesItem1Separator;
        this.laterTitlesItem1Time = laterTitlesItem1Time;
        this.laterTitlesItem2Title = laterTitlesItem2Title;
        this.laterTitlesItem2Separator = laterTitlesItem2Separator;
        this.laterTitlesItem2Time = laterTitlesItem2Time;
        this.laterTitlesItem3Title = laterTitlesItem3Title;
        this.laterTitlesItem3Separator = laterTitlesItem3Separator;
        this.laterTitlesItem3Time = laterTitlesItem3Time;
    }

    /**
     * Returns the channel selector, which is also the view holding the inflated children.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static OverlayPlayerChannelsTvBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit null check with the message parent, since the annotation does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.overlay_player_channels_tv, parent);
    return bind(parent);
  }

  @NonNull
  public static OverlayPlayerChannelsTvBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so at a break it names the view that was not found.
    int id;
    missingId: {
      // For example, if channel_list_id is present but channel_title is not, the break happens
      // with id at R.id.channel_title.
      id = R.id.channel_list_id;
      TV4BasicListView channelListId = ViewBindings.findChildViewById(rootView, id);
      if (channelListId == null) {
        break missingId;
      }

      id = R.id.channel_title;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      // The badge, icon, logo and info views are still required here even though the constructor
      // drops them, so removing one from the layout makes bind() throw.
      id = R.id.live_badge;
      TextView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.soon_badge;
      TextView soonBadge = ViewBindings.findChildViewById(rootView, id);
      if (soonBadge == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      TextView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      // clock_icon2 is checked before clock_icon, so if both are missing the message names
      // clock_icon2.
      id = R.id.clock_icon2;
      TextView clockIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon2 == null) {
        break missingId;
      }

      id = R.id.clock_icon;
      TextView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      TextView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      TextView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This is the lookup that the constructor keeps as titleView.
      id = R.id.channel_title_id;
      TextView channelTitleId = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleId == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      // Typed as Group, so a view with this id of another type fails at this assignment with
      // ClassCastException.
      Group indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.program_title_remaining;
      TextView programTitleRemaining = ViewBindings.findChildViewById(rootView, id);
      if (programTitleRemaining == null) {
        break missingId;
      }

      id = R.id.progress_id;
      LinearProgressIndicator progressId = ViewBindings.findChildViewById(rootView, id);
      if (progressId == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.live_now;
      View liveNow = ViewBindings.findChildViewById(rootView, id);
      if (liveNow == null) {
        break missingId;
      }

      // The later-list views are checked row by row, in the order title, separator, time.
      id = R.id.later_titles_title;
      TextView laterTitlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesTitle == null) {
        break missingId;
      }

      id = R.id.later_titles_item1_title;
      TextView laterTitlesItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem1Title == null) {
        break missingId;
      }

      id = R.id.later_titles_item1_separator;
      TextView laterTitlesItem1Separator = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem1Separator == null) {
        break missingId;
      }

      id = R.id.later_titles_item1_time;
      TextView laterTitlesItem1Time = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem1Time == null) {
        break missingId;
      }

      id = R.id.later_titles_item2_title;
      TextView laterTitlesItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem2Title == null) {
        break missingId;
      }

      id = R.id.later_titles_item2_separator;
      TextView laterTitlesItem2Separator = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem2Separator == null) {
        break missingId;
      }

      id = R.id.later_titles_item2_time;
      TextView laterTitlesItem2Time = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem2Time == null) {
        break missingId;
      }

      id = R.id.later_titles_item3_title;
      TextView laterTitlesItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem3Title == null) {
        break missingId;
      }

      id = R.id.later_titles_item3_separator;
      TextView laterTitlesItem3Separator = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem3Separator == null) {
        break missingId;
      }

      id = R.id.later_titles_item3_time;
      TextView laterTitlesItem3Time = ViewBindings.findChildViewById(rootView, id);
      if (laterTitlesItem3Time == null) {
        break missingId;
      }

      // The root is cast only after all twenty-seven lookups succeed.
      return new OverlayPlayerChannelsTvBinding((TVChannelSelectorView) rootView, channelListId, channelTitle, liveBadge, soonBadge, liveIndicator, clockIcon2, clockIcon, channelLogo, premiumBadge, infoText, channelTitleId, indicatorGroup, programTitleRemaining, progressId, duration, status, liveNow, laterTitlesTitle, laterTitlesItem1Title, laterTitlesItem1Separator, laterTitlesItem1Time, laterTitlesItem2Title, laterTitlesItem2Separator, laterTitlesItem2Time, laterTitlesItem3Title, laterTitlesItem3Separator, laterTitlesItem3Time);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
