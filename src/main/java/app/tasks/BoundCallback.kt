/*
 * Runnable that uses caseIndex to choose one of several unrelated actions and casts instance to
 * the type that case expects. If instance is not that type, run() throws ClassCastException. Index
 * 8 and every index outside 0–7 invoke instance as a ListUpdateAction.
 */
package app.tasks

import androidx.fragment.app.Fragment
import com.npaw.core.util.Timer
import com.snowplowanalytics.core.emitter.Emitter
import com.snowplowanalytics.core.tracker.Logger
import com.snowplowanalytics.snowplow.network.NetworkConnection
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.services.poll.impl.PollServiceImpl
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpSeasonSelectorFragment
import se.tv4.tv4play.ui.mobile.page.adapter.ChannelPanelItemsAdapter
import se.tv4.tv4play.ui.mobile.player.widgets.ChannelSelectorView
import se.tv4.tv4play.ui.tv.lists.multiple.ListUpdateAction
import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.search.SearchFragment

class BoundCallback(
    @JvmField val instance: Any,
    @JvmField val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> (instance as ChannelSelectorView).let {
                // Finds the position of the first channel item marked active. takeIf turns
                // indexOfFirst's -1 into null, so n0 is skipped when no item is active or when the
                // adapter or its list is null. For example, [other item, inactive channel, active
                // channel] gives 2.
                val currentPosition = (it.adapter?.mDiffer?.f?.indexOfFirst { item: ChannelPanelItemsAdapter.ChannelPanelItem -> item is ChannelPanelItemsAdapter.ChannelPanelItem.ChannelItem && item.active })?.takeIf { i -> i >= 0 }

                if (currentPosition != null) {
                    it.binding.channelList.n0(currentPosition)
                }
            }

            1 -> Timer.a(instance as Timer)

            2 -> (instance as PollServiceImpl).let {
                // Wraps the current polls in a Polls event and sets it as the state flow's value.
                it.uiStateFlow.value = PollUiEvent.Polls(it.polls)
            }

            3 -> (instance as CdpSeasonSelectorFragment).C0(false, false)

            4 -> (instance as TV4MultipleListView).listUpdater.update()

            5 -> {
                (instance as Fragment).let {
                    (it as FocusableFragment).restoreFocus()
                }
            }

            6 -> {
                (instance as SearchFragment).let {
                    // B supplies the tag. When B is null, the fixed text "NO TAG PROVIDED" is sent
                    // instead, and the direction is LEFT.
                    it.hubViewModel.value.postFocusSearchEvent(
                        TvHubViewModel.FocusSearchEvent(
                            it.B ?: "NO TAG PROVIDED",
                            FocusSearchDirection.LEFT
                        )
                    )
                }
            }

            // The atomic flag b guards the emission. compareAndSet succeeds only while b is false,
            // so a run that starts while b is true does nothing.
            7 -> (instance as Emitter).let { emitter ->
                if (emitter.b.compareAndSet(false, true)) {
                    try {
                        emitter.l.c(emitter.D, emitter.E)
                        emitter.a((emitter.y.get() as NetworkConnection))
                    } catch (e: Throwable) {
                        // Clearing the flag after an error lets a later run pass the compareAndSet
                        // guard again.
                        emitter.b.set(false)
                        Logger.b("Emitter", "Received error during emission process: %s", e)
                    }
                }
            }

            8 -> {
                (instance as ListUpdateAction).invoke()
            }

            else -> (instance as ListUpdateAction).invoke()
        }
    }
}
