/*
 * Declares how a playback position in milliseconds is recorded for an offline playable.
 */
package se.tv4.tv4play.services.offline

import se.tv4.tv4play.domain.model.content.offline.OfflineItem

interface OfflineProgressService {
    fun updateProgress(playable: OfflineItem.OfflinePlayable, progressMs: Long)
}
