/*
 * Contract for a suspending fetch of the offline download flag.
 */
package se.tv4.tv4play.api.offline

import se.tv4.tv4play.domain.model.misc.OfflineDownloadEnabled

interface DownloadEnabledApi {
    suspend fun fetchDownloadEnabled(): OfflineDownloadEnabled
}
