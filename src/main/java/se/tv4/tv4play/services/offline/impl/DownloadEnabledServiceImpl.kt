/*
 * Caches whether offline downloads are enabled, refreshing the flag from the API when more than
 * three minutes have passed since the last refresh or when the caller forces it. lastChecked
 * starts in year 0, so the first call always fetches.
 */
package se.tv4.tv4play.services.offline.impl

import java.time.LocalDateTime

import se.tv4.tv4play.api.offline.DownloadEnabledApi
import se.tv4.tv4play.services.offline.DownloadEnabledService

class DownloadEnabledServiceImpl(
    private val api: DownloadEnabledApi
) : DownloadEnabledService {

    private var downloadEnabled: Boolean = false

    private var lastChecked: LocalDateTime = LocalDateTime.of(0, 1, 1, 0, 0)

    override suspend fun isDownloadEnabled(enforceCheck: Boolean): Boolean {
        val now = LocalDateTime.now()

        // Check if enough time has passed since last check, or if checks were enforced
        val timeLimit = lastChecked.plusMinutes(3)
        if (now.isAfter(timeLimit) || enforceCheck) {
            lastChecked = now
            downloadEnabled = api.fetchDownloadEnabled().offlineDownloadEnabled
        }

        return downloadEnabled
    }
}
