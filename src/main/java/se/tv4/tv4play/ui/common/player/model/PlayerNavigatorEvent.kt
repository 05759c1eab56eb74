/*
 * Describes the navigation requests the player can emit: to portability, to recommended titles
 * with context from the previously playing asset, or to the CDP.
 */
package se.tv4.tv4play.ui.common.player.model

sealed class PlayerNavigatorEvent {
    data object NavigateToPortability : PlayerNavigatorEvent()

    data class NavigateToRecommendedTitles(
        val previousPlayingAssetId: String?,
        val previousPlayingAssetTitle: String?,
        val previousPlayerSessionId: String?,
        val recommendedTitles: List<*>
    ) : PlayerNavigatorEvent()

    data class NavigateToCDP(val programAssetId: String?) : PlayerNavigatorEvent()
}
