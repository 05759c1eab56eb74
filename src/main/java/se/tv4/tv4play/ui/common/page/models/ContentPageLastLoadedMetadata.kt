/*
 * Records the last page load time and profile id; EMPTY holds neither.
 */
package se.tv4.tv4play.ui.common.page.models

data class ContentPageLastLoadedMetadata(
    val timestamp: Long?,
    val combinedUserProfileId: String?,
) {
    companion object {
        val EMPTY = ContentPageLastLoadedMetadata(null, null)
    }
}
