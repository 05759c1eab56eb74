/*
 * Checks that DownloadEnabledServiceImpl caches the download flag. A counting fake API lets the
 * test see when a call reaches it. The calls run back to back, so no time passes between them.
 */
package se.tv4.tv4play.services.offline.impl

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import se.tv4.tv4play.api.offline.DownloadEnabledApi
import se.tv4.tv4play.domain.model.misc.OfflineDownloadEnabled

class DownloadEnabledServiceImplTest {

    /**
     * enabled can be flipped between calls, and fetches counts how often the service asked.
     */
    private class CountingApi(var enabled: Boolean) : DownloadEnabledApi {
        var fetches = 0
        override suspend fun fetchDownloadEnabled(): OfflineDownloadEnabled {
            fetches++
            return OfflineDownloadEnabled(enabled)
        }
    }

    @Test
    fun flagIsReusedWithinThreeMinutesUnlessCheckIsEnforced() = runBlocking {
        val api = CountingApi(true)
        val service = DownloadEnabledServiceImpl(api)

        assertTrue(service.isDownloadEnabled(false))
        api.enabled = false
        // This still returns true after the API switched to false, and the fetch count stays 1, so
        // the cached value was reused.
        assertTrue(service.isDownloadEnabled(false))
        assertEquals(1, api.fetches)

        // Enforcing the check fetches again and returns the new false.
        assertFalse(service.isDownloadEnabled(true))
        assertEquals(2, api.fetches)
    }
}
