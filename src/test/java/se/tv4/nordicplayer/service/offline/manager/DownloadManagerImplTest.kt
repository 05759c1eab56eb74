/*
 * Checks DownloadManagerImpl.download end to end against a MockWebServer. The server answers
 * /download/a1 with JSON whose manifestUrl points back at it, and /m/a1.mpd with a small DASH
 * manifest. The test pumps the main looper until the download finishes, then reads the service
 * intent Robolectric recorded and checks the ExoPlayer DownloadRequest inside.
 */
package se.tv4.nordicplayer.service.offline.manager

import android.app.Application
import android.os.Looper
import androidx.media3.exoplayer.offline.DownloadRequest as ExoDownloadRequest
import androidx.media3.exoplayer.offline.DownloadService as ExoDownloadService
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.config.OfflineConfig
import se.tv4.nordicplayer.config.PlaybackApiConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerSettings
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.tv4play.services.offline.DownloadService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerImplTest {

    /**
     * A static 10 s DASH manifest with a single Swedish text representation and no audio or video,
     * so the manager has one track to prepare.
     */
    private val manifest = """<?xml version="1.0"?>
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT10S" minBufferTime="PT2S">
          <Period><AdaptationSet mimeType="text/vtt" lang="sv"><Representation id="sv" bandwidth="100"><BaseURL>sv.vtt</BaseURL>
          </Representation></AdaptationSet></Period></MPD>"""

    // A download asks the download API for the asset's manifest, prepares its tracks and hands the request to the
    // app's DownloadService; the downloaded asset is then what offline play loads.
    @Test
    fun downloadIsHandedToTheDownloadService() {
        val server = MockWebServer()
        // Routes by path. startsWith lets query parameters follow /download/a1, and any other path
        // gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/download/a1") -> MockResponse().setBody(
                    """{"manifestUrl":"${server.url("/m/a1.mpd")}","expires":"2030-01-01T00:00:00Z","licenseExpires":"2030-01-01T00:00:00Z"}""",
                )
                request.path == "/m/a1.mpd" -> MockResponse().setBody(manifest)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val playerConfig = PlayerConfig(
            appName = "test",
            playbackApiConfig = PlaybackApiConfig(server.url("/").toString(), device = "android", model = "test", protocol = "dash", drm = "widevine"),
            offlineConfig = null, adsConfig = null, trackingConfig = null,
            playerSettings = PlayerSettings(
                defaultEndCreditsPositionFromEndMs = 0, tunnelingEnabled = false, preferSoftwareVideoDecoder = false,
                forceCodecAsyncQueuing = false, initialBitrateEstimate = null, httpTimeoutMs = 1_000,
            ),
        )
        // The download API is this same server, and the app's DownloadService is the class the
        // manager starts.
        val manager = DownloadManagerImpl(
            context,
            playerConfig,
            OfflineConfig(server.url("/").toString(), drm = "widevine", downloadServiceClass = DownloadService::class.java),
        )

        // Unconfined runs download on this thread until its first suspension, and async keeps the
        // result pending so the loop below can poll isCompleted.
        val download = CoroutineScope(Dispatchers.Unconfined).async { manager.download(DownloadRequest("a1", "Movie", "token")) }
        // A real-time cap of 20 s. If it passes, the test goes on and the assertions below fail.
        val deadline = System.currentTimeMillis() + 20_000
        while (!download.isCompleted && System.currentTimeMillis() < deadline) {
            // Each pass runs 50 ms of main-looper time for work the download posted there, then
            // sleeps 20 ms so network threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        server.shutdown()

        // The earliest intent passed to startService or startForegroundService. If none was
        // started, the next line throws.
        val started = shadowOf(context).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component!!.className)
        // The request travels as a parcelable extra under ExoPlayer's KEY_DOWNLOAD_REQUEST, the
        // key its download service reads.
        val request = started.getParcelableExtra<ExoDownloadRequest>(ExoDownloadService.KEY_DOWNLOAD_REQUEST)!!
        assertEquals("a1", request.id)
        // The URI is the manifestUrl from the download API's JSON, not the download API's own
        // path.
        assertEquals(server.url("/m/a1.mpd").toString(), request.uri.toString())
    }
}
