/*
 * Shows the end screen after a clip: a horizontal list of next clips, a countdown label and a
 * play-again label. All state lives in activity-scoped view models, so it outlives a recreated
 * view. On view creation an IDLE countdown is started; its ticks fill the label, touches on the
 * list or root go to CancelCountdownTouchListener, and a FINISHED state plays the next clip.
 * Tapping a clip tracks the click, aborts the countdown and plays that clip without sequence
 * auto-play. Every playback goes through playClip, which resets the countdown to IDLE and records
 * the selected clip id before starting the player.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig.Companion.withSelectedOptions
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.mobile.contextmenu.buildClipConfig
import se.tv4.tv4play.ui.mobile.page.decorators.ContentPagePanelItemMarginDecoration
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerViewModel
import se.tv4.tv4play.ui.mobile.player.cliplayer.list.ClipListViewModel
import se.tv4.tv4playtab.databinding.FragmentClipPlayerNextContentBinding

class ClipPlayerNextContentFragment : Fragment() {
    private var _binding: FragmentClipPlayerNextContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this throws.
     */
    private val binding get() = _binding!!
    private lateinit var clipListAdapter: NextClipAdapter

    private val trackingManager by inject<TrackingManager>()
    /**
     * Activity-scoped like the other view models, so a recreated view sees the same countdown
     * state; unlike them it is public.
     */
    val countDownViewModel by activityViewModel<CountDownViewModel>()
    private val nextClipViewModel by activityViewModel<NextClipViewModel>()
    private val clipPlayerViewModel by activityViewModel<ClipPlayerViewModel>()
    private val clipListViewModel by activityViewModel<ClipListViewModel>()
    private val playerViewModel by activityViewModel<PlayerViewModel>()

    /**
     * Built with this fragment and shared by the list and the root view.
     */
    private val touchListener = CancelCountdownTouchListener(this)

    private val itemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onContextMenuRequested(clip: Clip) {
            with(parentFragmentManager) {
                // Reusing a menu already added under the tag, and showing it only when not
                // visible, keeps repeated requests from stacking a second menu.
                val existingContextMenuFragment =
                    findFragmentByTag("ContextMenuFragment") as ContextMenuFragment?

                (existingContextMenuFragment ?: ContextMenuFragment.newInstance(
                    clip.buildClipConfig().withSelectedOptions(includePlay = false),
                    clipListViewModel.getPagePanelSource(),
                )).also { clipContextMenu ->
                    if (!clipContextMenu.isVisible) {
                        clipContextMenu.show(this, "ContextMenuFragment")
                    }
                }
            }
        }

        override fun onClipClicked(clip: Clip, event: ClickEvent.AssetClickEvent) {
            trackingManager.trackEvent(event)
            // Abort marks the countdown ABORTED (unless already FINISHED) before playClip resets
            // it to IDLE.
            countDownViewModel.abort()
            playClip(clip, playRelated = false)
        }
    }

    /**
     * Resetting first cancels any live timer, so a pending countdown cannot start a second
     * playback; playRelated true maps to SEQUENCE, false to NONE.
     */
    private fun playClip(clip: Clip, playRelated: Boolean) {
        countDownViewModel.reset()
        clipListViewModel.selectedClipState.value = clip.id
        playerViewModel.startPlayback(
            videoAssetId = clip.id,
            autoPlayType = if (playRelated) AutoPlayType.SEQUENCE else AutoPlayType.NONE,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentClipPlayerNextContentBinding.inflate(inflater, container, false)

        // A new adapter per view, since the binding and its RecyclerView are recreated with each
        // view.
        clipListAdapter = NextClipAdapter(clipPlayerViewModel.getPanelId(), itemClickListener)

        with(binding) {
            // Replays the current item (index itemIndex) with sequence auto-play; does nothing
            // while content is null.
            playAgainLabel.setOnClickListener {
                nextClipViewModel.content.value?.let { content ->
                    playClip(content.items[content.itemIndex], playRelated = true)
                }
            }

            val layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false,
            )

            nextClipsRecyclerView.apply {
                setLayoutManager(layoutManager)
                setAdapter(clipListAdapter)
                addItemDecoration(ContentPagePanelItemMarginDecoration())
                setOnTouchListener(touchListener)
            }

            // Touches on empty space reach the same listener as touches on the list.
            root.setOnTouchListener(touchListener)

            // A null value leaves the list as it was.
            nextClipViewModel.content.observe(viewLifecycleOwner) { nextClip ->
                nextClip?.let { content ->
                    clipListAdapter.submitList(content.items)
                }
            }

            // A null count clears the label text.
            countDownViewModel.remainingSecondsData.observe(viewLifecycleOwner) { seconds ->
                countdownSeconds.text = seconds?.toString()
            }

            // IDLE and RUNNING show the label, while ABORTED hides it. For FINISHED with 3 items,
            // itemIndex 0 plays index 1, and itemIndex 2 plays index 0.
            countDownViewModel.state.observe(viewLifecycleOwner) { state ->
                when (state) {
                    CountDownViewModel.CountDownState.ABORTED -> countdownSeconds.isVisible = false
                    // A FINISHED state replays on every observer attach, but playClip resets to
                    // IDLE at once, so it plays only once.
                    // Wraps around: after the last clip the first one plays.
                    CountDownViewModel.CountDownState.FINISHED -> nextClipViewModel.content.value?.let { content ->
                        playClip(content.items[if (content.itemIndex != content.items.lastIndex) content.itemIndex + 1 else 0], playRelated = true)
                    }
                    else -> countdownSeconds.isVisible = true
                }
            }

            // Only IDLE starts a countdown, so a view recreated mid-countdown, or after an abort,
            // keeps the existing state instead of restarting it.
            if (countDownViewModel.state.value == CountDownViewModel.CountDownState.IDLE) {
                countDownViewModel.startCountDown()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views after they are destroyed.
        _binding = null
    }
}
