/*
 * Loads videos into a test LocalPlayer and reads back the media item ExoPlayer received. The
 * online test loads a Widevine DASH stream with a Castlabs license, then an HLS URL on the same
 * player. The offline test builds a player in OFFLINE mode whose DownloadManager is a dynamic
 * proxy. Each player is destroyed at the end of its test.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.player

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.nordicplayer.video.CastlabsLicense
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.StreamType
import se.tv4.nordicplayer.video.Video
import se.tv4.nordicplayer.video.VideoPlayback

/** What the player hands ExoPlayer for a video from the play API, and for a downloaded one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalPlayerImplLoadVideoTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    private val context = RuntimeEnvironment.getApplication()
    private val video = Video(assetId = "a1", title = "Movie", durationS = 60.0)

    // A protected stream carries its license URL and token; an HLS stream gets a media source (media3's HLS module).
    @Test
    fun streamCarriesItsLicenseAndHlsLoads() = runBlocking {
        val player = testLocalPlayer(context, owner.lifecycle)
        // The license URL and token the stream carries.
        val license = CastlabsLicense("https://license.example/widevine", "token-1")
        player.loadVideo(VideoPlayback(video, StreamType.DASH, "https://cdn.example/a1.mpd", castlabsLicense = license), PlaybackOptions())

        // The chain of !! fails the test if the item, its local configuration or its DRM
        // configuration is missing.
        val drm = player.exoPlayer.currentMediaItem!!.localConfiguration!!.drmConfiguration!!
        assertEquals(C.WIDEVINE_UUID, drm.scheme)
        assertEquals("https://license.example/widevine", drm.licenseUri.toString())
        // The token travels as the x-dt-auth-token header on license requests, and it is the only
        // header.
        assertEquals(mapOf("x-dt-auth-token" to "token-1"), drm.licenseRequestHeaders)

        // A second load on the same player replaces the current item. Its URI is the HLS manifest
        // unchanged.
        player.loadVideo(VideoPlayback(video, StreamType.HLS, "https://cdn.example/live.m3u8"), PlaybackOptions())
        assertEquals("https://cdn.example/live.m3u8", player.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        player.destroy()
    }

    // Offline, the manifest URL is empty by design: the download's own media item is played.
    @Test
    fun offlineVideoPlaysTheDownload() = runBlocking {
        val download = MediaItem.Builder().setMediaId("a1").setUri("https://cdn.example/a1.mpd").build()
        // The proxy answers getMediaItem with the download only for asset id a1, and with null for
        // any other id. getMediaSourceFactory gets a default media3 factory. Any other method
        // throws with its name.
        val downloads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadManager::class.java)) { _, method, args ->
            when (method.name) {
                "getMediaItem" -> download.takeIf { args[0] == "a1" }
                "getMediaSourceFactory" -> androidx.media3.exoplayer.source.DefaultMediaSourceFactory(context)
                else -> error(method.name)
            }
        } as DownloadManager
        val player = testLocalPlayer(context, owner.lifecycle, mode = PlayerMode.OFFLINE, downloadManager = downloads)
        // The manifest URL is empty, so the URI checked below can only come from the download.
        player.loadVideo(VideoPlayback(video, StreamType.DASH, ""), PlaybackOptions())

        // The played URI is the download's own.
        assertEquals("https://cdn.example/a1.mpd", player.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        player.destroy()
    }
}
