/*
 * Overlay visibility together with its selected tab; DEFAULT, the starting state, is hidden with
 * no tab selected.
 */
package se.tv4.tv4play.ui.tv.page

data class OverlayTabState(
    val isVisible: Boolean,
    val selectedTab: OverlayTab,
) {
    companion object {
        val DEFAULT = OverlayTabState(
            isVisible = false,
            selectedTab = OverlayTab.NONE,
        )
    }
}
