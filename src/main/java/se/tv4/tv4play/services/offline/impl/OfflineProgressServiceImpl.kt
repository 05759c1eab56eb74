/*
 * Saves offline playback progress to MetadataStore only after more than 15 seconds of forward
 * movement, but at once after any backward jump.
 */
package se.tv4.tv4play.services.offline.impl

import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.services.offline.OfflineProgressService

class OfflineProgressServiceImpl(
    private val metadataStore: MetadataStore
) : OfflineProgressService {
    private var lastProgressPosition: Long = 0L

    override fun updateProgress(offlinePlayable: OfflineItem.OfflinePlayable, progress: Long) {
        // lastProgressPosition is one field for all items. Starting from 10000, a progress of
        // 20000 is skipped (gap 10000), 26000 is stored (gap 16000), and 5000 is stored as a
        // rewind.
        if (progress.minus(lastProgressPosition) > PROGRESS_UPDATE_INTERVAL_MS ||
            progress < lastProgressPosition
        ) {
            lastProgressPosition = progress
            metadataStore.updateProgress(
                offlinePlayable.copy(progressMs = progress)
            )
        }
    }

    companion object {
        private const val PROGRESS_UPDATE_INTERVAL_MS = 15000L
    }
}
