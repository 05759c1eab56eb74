/*
 * Declares a step that maps offline metadata to new metadata, plus a cache clear.
 */
package se.tv4.tv4play.services.offline

import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata

interface ImageDownloadUseCase {
    fun processMetadata(metadata: OfflineMetadata): OfflineMetadata
    fun clearCache()
}
