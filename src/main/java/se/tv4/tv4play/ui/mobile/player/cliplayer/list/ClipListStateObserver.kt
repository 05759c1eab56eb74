/*
 * Reacts to values from the clip list fragment, with the branch chosen by kind. Kind 0 asks the
 * use case for more clips of a panel. Kind 1 copies the clip now playing into the selection. Any
 * other kind draws a ClipListState. observeState maps the page request onto the swipe refresh, the
 * adapter's item list and an error dialog. It dereferences binding with !!, so it must only run
 * while the fragment's view exists.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer.list

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.dialogs.ButtonClickListener
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.widgets.view.applyDialogButtonStyle
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageItem
import se.tv4.tv4playtab.R
import timber.log.Timber

// kind selects which of the fragment's callbacks this instance handles
class ClipListStateObserver(private val fragment: ClipListFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 ->
                {
                // The value must be a non-null String, or the cast throws.
                val panelId = value as String
                handleRemoveClip(panelId)
            }
            1 ->
                {
                val contentState = value as ContentState?
                handlePlaybackChange(contentState)
            }
            else ->
                {
                // The combined state is null until both of its sources hold a value
                val clipListState = value as ClipListViewModel.ClipListState? ?: return
                observeState(clipListState)
            }
        }
    }

    private fun handleRemoveClip(panelId: String) {
        // The request is delegated to the use case, which holds the clip list state.
        fragment.clipListViewModel.pageUseCase.loadMoreClips(panelId)
    }

    private fun handlePlaybackChange(contentState: ContentState?) {
        with(fragment) {
            when (contentState) {
                is ContentState.Playable -> {
                    // The playable asset's id wins, and the video's asset id is used only when
                    // playableAsset is null.
                    val clipId = contentState.playableAsset?.id ?: contentState.videoPlayback.video.assetId
                    // Writing the selection feeds combinedState, so the list is drawn again with
                    // the new clip highlighted.
                    clipListViewModel.selectedClipState.value = clipId
                }
                else -> Unit
            }
        }
    }

    fun observeState(clipListState: ClipListViewModel.ClipListState) {
        with(fragment) {
            when (val pageWithPanelsState = clipListState.pageRequest) {
                is RequestState.Loading -> {
                    // While loading, the spinner shows and pulling is turned off, so a second
                    // refresh can't start.
                    binding!!.swipeRefresh.apply {
                        isRefreshing = true
                        isEnabled = false
                    }
                }

                is RequestState.Success -> {
                    binding!!.swipeRefresh.apply {
                        isRefreshing = false
                        isEnabled = true
                    }
                    // One item is built per ClipsPanel, in page order, and all other panel types
                    // are dropped. Null data gives an empty list. For example, panels [clips A,
                    // other B, clips C] with hasMore true give [A, C, load-more cell].
                    clipListAdapter.submitList(
                        (pageWithPanelsState.data?.content?.panels?.filterIsInstance<ClipsPanel>() ?: emptyList()).map {
                            ClipsPageItem(
                                ClipsPageItem.ItemType.CLIPS_PANEL,
                                ClipsPageItem.PanelItemData(it, clipListState.selectedClipId),
                            )
                        }.toMutableList().apply {
                            // A missing pagination or a null hasMore counts as false, so no
                            // load-more cell is added.
                            if (pageWithPanelsState.data?.content?.pagination?.hasMore == true) {
                                add(ClipsPageItem(ClipsPageItem.ItemType.LOAD_MORE_CELL, Unit))
                            }
                        }
                    )
                }

                is RequestState.Failure -> {
                    binding!!.swipeRefresh.apply {
                        isRefreshing = false
                        // After a failure, pulling stays off, so swiping can't retry.
                        isEnabled = false
                    }
                    Timber.e(pageWithPanelsState.cause, "Failed to load panels for page")
                    with(
                        AlertDialog.Builder(requireContext())
                    ) {
                            setTitle(R.string.clip_list_error_title)
                            setMessage(R.string.clip_list_error_message)
                            // Not cancelable, so only the exit button closes the dialog.
                            setCancelable(false)
                            setPositiveButton(R.string.dialog_exit, ButtonClickListener(fragment, 5))
                        }.create().apply {
                        show()
                        // The button is styled after show(), because the dialog's buttons exist
                        // only once it is shown.
                        getButton(DialogInterface.BUTTON_POSITIVE).applyDialogButtonStyle()
                    }
                }

                else -> Unit
            }
        }
    }
}
