/*
 * Checks that VideoServiceImpl.getPlay turns an HTTP 401 without a body into
 * UnauthorizedException. A MockWebServer serves one queued response, and the test config points
 * the play API at its root URL.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.service

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.testPlayerConfig
import se.tv4.nordicplayer.state.UnauthorizedException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoServiceImplTest {

    // A 401 whose error body is empty is still an auth error, so the caller refreshes its token and retries.
    @Test
    fun unauthorizedWithEmptyErrorBodyIsUnauthorized() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(401))
        server.start()
        val config = testPlayerConfig(server.url("/").toString())

        // The value is null if getPlay returned, or the caught exception. finally shuts the server
        // down either way.
        val error = try {
            VideoServiceImpl(config, PlayerMode.NORMAL, this).getPlay("a1", "token", null)
            null
        } catch (e: Exception) {
            e
        } finally {
            server.shutdown()
        }

        // On failure the message shows what was thrown, or null.
        assertTrue("$error", error is UnauthorizedException)
    }
}
