/*
 * Shows the end-screen list of next clips with a countdown caption and a cancel button. When the
 * view is created, it scrolls to the index from the activity-scoped PlayerViewModel. It binds the
 * clips, routes focus search and tracks impressions on scroll. It then observes the
 * fragment-scoped countdown LiveData and starts the ticker. The countdown state must be RUNNING
 * before the ticker starts, because the ticker ignores ticks in any other state.
 */
package se.tv4.tv4play.ui.tv.player.endscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.common.tracking.visibleImpressions
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.tv.clips.TvFocusFinderCallback
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LeanbackNextClipFragmentBinding

internal class TvNextClipFragment : Fragment() {

    internal val countDownViewModel: TvCountDownViewModel by viewModel()
    internal val playerViewModel: PlayerViewModel by activityViewModel()

    private val trackingManager: TrackingManager by inject()
    private val impressionCache: ImpressionCache by inject()

    /**
     * This is set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * view exists.
     */
    internal var binding: LeanbackNextClipFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LeanbackNextClipFragmentBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-null assertion relies on onCreateView having run just before this.
        val localBinding = binding!!
        localBinding.buttonCancel.setOnClickListener { countDownViewModel.cancelCountDown() }

        val selectedPosition = playerViewModel.getPushNextIndex()
        with(localBinding.nextClipList) {
            scrollToPosition(selectedPosition)
            // After layout, the posted call aligns the selected item with the list's start edge,
            // which the first plain scroll does not guarantee.
            post {
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedPosition, 0)
            }
            setPanelMetaData(
                PanelMetaData(
                    "/continuewatching",
                    null,
                    context.getString(R.string.tracking_panel_continue_watching),
                    0
                )
            )
            addOnScrollListener(ImpressionScrollListener(this@TvNextClipFragment))
            val clipsList = playerViewModel.pushNextContent?.clips ?: emptyList()
            // With no clips, the list is hidden and never focused, but the countdown below still
            // starts.
            if (clipsList.isEmpty()) {
                hide()
            } else {
                val clipListItems = clipsList.map {
                    // A click and a long click both build the same play action for that clip.
                    TV4ClipListItem(
                        sectionId = "next_clips_item",
                        clip = it,
                        thumbnail = it.image.url,
                        onClick = TvNextClipPlayAction(this@TvNextClipFragment, it),
                        onLongClick = TvNextClipPlayAction(this@TvNextClipFragment, it)
                    )
                }

                // All clip items go into a single multiple-list row that is bound at once.
                val clips = TV4MultipleListItem.TV4MultipleListClipsListItem("next_clips_item", "", null, ArrayList(clipListItems))
                bindClips(clips, null)
                requestFocus()
            }
            // Each focus search from the list goes to a new TvFocusFinderCallback built from 3 and
            // this fragment, and its result is returned as the next view.
            onInterceptFocusSearch = { currentFocused, direction, nextFocus, noChangeFocus, disabledFocus -> TvFocusFinderCallback(3, this@TvNextClipFragment)(currentFocused, direction, nextFocus, noChangeFocus, disabledFocus) as View? }
        }
        countDownViewModel.secondsLeft.observe(viewLifecycleOwner) { seconds ->
            localBinding.timerCaption.text =
                getString(R.string.tv_countdown_clip_title, seconds)
        }
        // Only ABORTED changes this view, by hiding the countdown wrapper; FINISHED and the other
        // states leave it unchanged here.
        countDownViewModel.state.observe(viewLifecycleOwner) { countDownState ->
            when (countDownState) {
                TvCountDownViewModel.CountDownState.ABORTED -> {
                    localBinding.tv4CountdownWrapper.isVisible = false
                }
                TvCountDownViewModel.CountDownState.FINISHED -> {
                    // Nothing to render
                }
                else -> {}
            }
        }
        // The state is set to RUNNING first because the ticker publishes seconds and finishes only
        // in that state.
        countDownViewModel.run {
            state.value = TvCountDownViewModel.CountDownState.RUNNING
            timer = TvCountDownViewModel.CountDownTicker(this, this.tickIntervalMillis).start()
        }
    }

    private class ImpressionScrollListener(
        private val fragment: TvNextClipFragment,
    ) : RecyclerView.OnScrollListener() {

        /**
         * On every scroll event, the visible impressions are filtered through the cache, and only
         * the unseen ones are passed to tracking.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val visibleImpressions = recyclerView.visibleImpressions
            val unseenImpressions = fragment.impressionCache.filterUnseen(visibleImpressions)
            fragment.trackingManager.trackImpressions(unseenImpressions)
        }
    }

}
