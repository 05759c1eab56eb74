/*
 * Paginated continue-watching list in which each entry wraps a playable asset with an optional
 * label, image and progress.
 */
package se.tv4.tv4play.domain.model.content.panel

import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.pagination.Paginated
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

data class ContinueWatchingContent(
    val items: List<ContinueWatchingItem>,
    override val pagination: Pagination,
) : Paginated {
    /**
     * Only entryId and playableAsset are required; the label, image and both progress values may
     * be null.
     */
    data class ContinueWatchingItem(
        val entryId: String,
        val labelText: String?,
        val image: Image?,
        val playableAsset: PlayableAsset,
        val progressPercent: Int?,
        val progressTimeLeft: String?,
    )
}
