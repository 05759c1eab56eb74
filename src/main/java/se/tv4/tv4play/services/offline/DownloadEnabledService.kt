package se.tv4.tv4play.services.offline

/**
 * Turns downloading on or off; suspends, so it must be called from a coroutine.
 */
interface DownloadEnabledService {
    suspend fun setEnabled(downloadEnabled: Boolean)
}
