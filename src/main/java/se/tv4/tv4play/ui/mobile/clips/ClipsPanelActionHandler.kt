/*
 * Turns clip panel callbacks into navigation. Branch 0 launches the player for an asset, and any
 * other branch opens a context menu. Both paths tag the action with a PagePanelSource built from
 * the view model's selected page and the fragment's tracking page id.
 */
package se.tv4.tv4play.ui.mobile.clips

import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment

class ClipsPanelActionHandler(
    private val fragment: ClipsFragment,
    private val branch: Int,
) : (Any, Any) -> Unit {
    override fun invoke(first: Any, second: Any) {
        when (branch) {
            0 -> {
                // Both arguments are cast without a check, so the caller must pass the asset id
                // first and the panel id second, or invoke throws ClassCastException.
                val assetId = first as String
                val panelId = second as String
                val state = fragment.pageViewModel.combinedState.value
                // A missing state, page id, title or tracking id becomes an empty string through
                // orEmpty rather than null.
                fragment.playerLauncher.launch(
                    context = fragment.requireContext(),
                    assetId = assetId,
                    false,
                    pagePanelSource = PagePanelSource(panelId, state?.selectedPage?.id.orEmpty(), state?.selectedPage?.title.orEmpty(), fragment.pageId.orEmpty(), null),
                )
            }

            else -> {
                // In this branch the first argument must be a ContextMenuConfig and the second a
                // panel id.
                val menuConfig = first as ContextMenuConfig
                val panelId = second as String
                val state = fragment.pageViewModel.combinedState.value
                ContextMenuFragment.newInstance(
                    config = menuConfig,
                    panelSource = PagePanelSource(panelId, state?.selectedPage?.id.orEmpty(), state?.selectedPage?.title.orEmpty(), fragment.pageId.orEmpty(), null),
                ).also { dialog ->
                    if (!dialog.isAdded) {
                        dialog.show(fragment.parentFragmentManager, "ContextMenuFragment")
                    }
                }
            }
        }
    }
}
