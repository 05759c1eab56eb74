/*
 * Shows a context menu by looking up a ContextMenuFragment under the tag "ContextMenuFragment"
 * through receiver.w(), creating one when the lookup finds none.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment

private class CdpFragmentPageAdapter10(private val receiver: CdpFragment): (ContextMenuConfig, String) -> Unit {
    override fun invoke(contextMenuConfig: ContextMenuConfig, displayArticleContextMenuId: String) {
        val fragmentTag = "ContextMenuFragment"
        // A new fragment gets a copy of the config and a panel source from
        // PagePanelSource.fromPageName(cdpViewModel.h()) with panelId set to the given id; a
        // fragment that already exists ignores both arguments.
        var contextMenuFragment: ContextMenuFragment? =
            receiver.w().findFragmentByTag(
                fragmentTag
            ) as ContextMenuFragment?
        if (contextMenuFragment == null) { // Creating a new Fragment, since no fragment with
            // the tag could be found
            contextMenuFragment = ContextMenuFragment.newInstance(
                contextMenuConfig.copy(), PagePanelSource.fromPageName(
                    receiver.cdpViewModel.h()
                )
                    .copy(panelId = displayArticleContextMenuId)
            )
        }
        // I0 is called with the same tag only when K() is false.
        if (!contextMenuFragment.K()) {
            contextMenuFragment.I0(
                receiver.w(),
                fragmentTag
            )
        }
    }
}
