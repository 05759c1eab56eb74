package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent.ContinueWatchingItem

interface ContinueWatchingApi {
    suspend fun markAsSeen(id: String): ContinueWatchingItem?

    /**
     * Removes one entry from the continue-watching list.
     */
    suspend fun removeFromContinueWatchingList(entryId: String): Boolean
}
