package se.tv4.tv4play.services.offline

/**
 * Tells whether downloading is enabled; suspends, so it must be called from a coroutine.
 */
interface DownloadEnabledService {
    suspend fun isDownloadEnabled(enforceCheck: Boolean): Boolean
}
