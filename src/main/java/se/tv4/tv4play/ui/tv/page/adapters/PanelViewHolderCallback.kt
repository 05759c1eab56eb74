/*
 * Routes one-argument callbacks for unrelated views and view models through one class, and
 * caseIndex selects how the target, the extra value and the argument are cast. The cases cover an
 * episode context menu, focus-driven playback for live channel and live asset holders, the label
 * of a vote switch, the voting toaster's listeners and layout, clearing a finished search load
 * job, centring a sports tableau view, and clip focus. The target holds the state that changes,
 * extra carries data fixed when the callback was made, and the argument is whatever the caller
 * passes at run time.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.widgets.view.adjustView
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.contextmenu.episodeToConfig
import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipViewHolder
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.player.PlayerActivityAction
import se.tv4.tv4play.ui.tv.player.voting.ClickDispatcher
import se.tv4.tv4play.ui.tv.player.voting.FocusChangeDispatcher
import se.tv4.tv4play.ui.tv.player.voting.VoteAutomaticOpenSwitchFragment
import se.tv4.tv4play.ui.tv.player.voting.setToasterTheme
import se.tv4.tv4play.ui.tv.search.TvSearchViewModel
import se.tv4.tv4play.ui.tv.sports.SportsTableauFragment
import se.tv4.tv4playtab.databinding.FragmentTvVoteAutomaticOpenSwitchBinding
import se.tv4.tv4playtab.databinding.LayoutVotingToasterBinding
import kotlin.math.abs

class PanelViewHolderCallback(
    val caseIndex: Int,
    val target: Any,
    val extra: Any,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (caseIndex) {
            // Episode context menu
            0 -> with(target as EpisodesPanelAdapter.EpisodeViewHolder) {
                val episode = extra as Episode
                p1 as View
                onContextMenu(episode.episodeToConfig())
            }

            // Live channel focus: start playback when focused, release it otherwise
            1 -> with(target as LivePanelAdapter.LiveChannelViewHolder) {
                val channel = extra as Channel
                if (p1 as Boolean) {
                    setupAndStartNewPlayback(channel)
                    onViewHolderFocused(e())
                    onAssetFocused(channel)
                } else {
                    releaseAndCleanupPlayer()
                }
            }

            // Live asset focus: start playback when focused, release it otherwise
            2 -> with(target as LivePanelAdapter.LivePlayableViewHolder) {
                val asset = extra as PlayableAsset
                if (p1 as Boolean) {
                    setupAndStartNewPlayback(asset)
                    onViewHolderFocused(e())
                    onAssetFocused(asset)
                } else {
                    releaseAndCleanupPlayer()
                }
            }

            // Stored preference decides the switch state; defaults to on
            3 -> with(target as VoteAutomaticOpenSwitchFragment) {
                val entity = p1 as EliminationPollPreferenceEntity?
                val binding = extra as FragmentTvVoteAutomaticOpenSwitchBinding
                // shouldFocus is stored on the fragment itself, so it keeps this value after the
                // callback returns, and the label is chosen from it.
                shouldFocus = entity?.shouldOpenAutomatically ?: true
                binding.openSwitchText.text = when {
                    shouldFocus -> C().getString(2132083212)
                    else -> C().getString(2132083210)
                }
            }

            4 -> {
                val binding = p1 as LayoutVotingToasterBinding
                with(target as PlayerPollViewModel.ToasterViewState) {
                    val onClick = extra as PlayerActivityAction
                    // Nothing changes while the toaster is hidden, so listeners and text from an
                    // earlier visible state stay on the binding.
                    if (visible) {
                        with(binding) {
                            // Both listeners are set again on every visible update, which replaces
                            // the earlier ones rather than adding more.
                            firstContainer.setOnClickListener(ClickDispatcher(onClick, 5))
                            firstContainer.setOnFocusChangeListener(FocusChangeDispatcher(this, 2))

                            // The open state shows the collapse icon and applies the toaster
                            // theme; the closed state hides the icon and adjusts the root view
                            // instead.
                            if (isOpen) {
                                subtitleView.setText(2132083180)
                                iconCollapse.show()
                                setToasterTheme(false)
                            } else {
                                subtitleView.setText(2132083995)
                                iconCollapse.hide()
                                root.adjustView()
                            }
                        }
                    }
                }
            }

            // Clears the job once it completes, unless another one replaced it
            5 -> with(target as TvSearchViewModel) {
                // For example, if job A finishes after job B has started, loadMoreJob already
                // holds B, so B stays in place.
                if (loadMoreJob == extra as Job) {
                    loadMoreJob = null
                }
            }

            // Scrolls the list so the given view ends up centered
            6 -> with(target as SportsTableauFragment) {
                val recyclerView = extra as RecyclerView
                // The view is stored on the fragment before the scroll is worked out.
                tableauView = p1 as View

                recyclerView.run {
                    // Index 1 of the location array is the top y coordinate on screen. Both
                    // centres are measured on screen, so their difference can be used directly as
                    // a scroll distance.
                    val recyclerViewYPos = IntArray(2).apply {
                        getLocationOnScreen(this)
                    }[1]

                    val recyclerViewCenterYPos = recyclerViewYPos + height / 2

                    val viewYPos = IntArray(2).apply {
                        p1.getLocationOnScreen(this)
                    }[1]

                    val viewCenterYPos = viewYPos + p1.height / 2

                    // Positive when the view's centre is below the list's centre. For example, a
                    // list with top 100 and height 800 has centre 500; a view with top 600 and
                    // height 200 has centre 700, so deltaY is 200.
                    val deltaY = viewCenterYPos - recyclerViewCenterYPos

                    // An offset of 25 pixels or less, in either direction, causes no scroll.
                    if (abs(deltaY) > 25) {
                        q0(0, deltaY)
                    }
                }
            }

            else -> with(target as TV4ClipViewHolder) {
                val item = extra as TV4ClipListItem
                // Only gaining focus reports anything. The holder's callback is skipped when it is
                // null, and the item's own focus callback runs after it.
                if (p1 as Boolean) {
                    onItemFocus?.invoke(d())
                    item.onFocusChange?.invoke()
                }
            }
        }
    }
}
