/*
 * Turns two-argument clip list callbacks into fragment actions, with the branch chosen by kind.
 * One branch treats the arguments as a clip id and a panel id and starts playback. The other
 * treats them as a context menu config and a panel id and opens a context menu. Both paths first
 * store the clicked panel id in the saved "panelSource", so later getPagePanelSource reads see
 * that panel.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer.list

import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment

// kind 0 handles a clip click, any other kind handles an overflow menu click
class ClipListActionHandler(private val fragment: ClipListFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when(kind) {
            0 ->
                {
                // Both casts throw if an argument is null or of another type than this kind
                // expects.
                val clipId = first as String
                val panelId = second as String
                clickVideoListener(clipId, panelId)
            }
            else ->
                {
                val contextMenuConfig = first as ContextMenuConfig
                val panelId = second as String
                onOverflowClicked(contextMenuConfig, panelId)
            }
        }
    }

    fun clickVideoListener(clipId: String, panelId: String?) {
        with(fragment) {
            // A null panel id leaves the stored source as it was.
            if (panelId != null) {
                // copy keeps every other field of the current source, or of the fallback source
                // when nothing is stored yet.
                val updatedSource = clipListViewModel.getPagePanelSource().copy(panelId = panelId)
                clipListViewModel.savedStateHandle["panelSource"] = updatedSource
            }

            // The selection is set before playback starts, so the list can highlight the clip
            // before the player reports its content.
            clipListViewModel.selectedClipState.value = clipId
            playerViewModel.startPlayback(clipId, autoPlayType = AutoPlayType.NONE)
        }
    }

    fun onOverflowClicked(contextMenuConfig: ContextMenuConfig, panelId: String) {
        with(fragment) {
            // The source is stored before the menu is built, so the getPagePanelSource call below
            // already returns the clicked panel.
            val updatedSource = clipListViewModel.getPagePanelSource().copy(panelId = panelId)
            clipListViewModel.savedStateHandle["panelSource"] = updatedSource

            val contextMenuFragment = ContextMenuFragment.newInstance(
                contextMenuConfig.copy(),
                clipListViewModel.getPagePanelSource(),
            )
            // The menu is shown only when it is not added yet, under the tag
            // "ContextMenuFragment".
            if (!contextMenuFragment.isAdded) {
                contextMenuFragment.show(parentFragmentManager, "ContextMenuFragment")
            }
        }
    }
}
