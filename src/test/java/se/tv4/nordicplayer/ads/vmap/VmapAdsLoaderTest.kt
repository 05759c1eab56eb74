/*
 * Serves a VMAP with a single pre-roll from MockWebServer to a VmapAdsLoader and waits until the
 * loader publishes an ad schedule. It then reports a prepare error for that ad and checks that the
 * next published state marks it failed. The steps run in this order: start the server, resume the
 * lifecycle, build the loader on its lifecycleScope, give it an ExoPlayer in initialPlayer, then
 * call start. The player and server are released at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ads.vmap

import android.app.Application
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import java.io.IOException
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.app.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VmapAdsLoaderTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    /**
     * One linear break at "start" holding a single 15 s inline ad, so ad group 0 contains exactly
     * one ad at index 0.
     */
    private val document = """<?xml version="1.0" encoding="UTF-8"?>
        <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
          <vmap:AdBreak timeOffset="start" breakType="linear">
            <vmap:AdSource><vmap:VASTAdData><VAST version="3.0">
              <Ad id="pre" sequence="1"><InLine><AdTitle>pre</AdTitle><Creatives><Creative AdID="c-pre"><Linear>
                <Duration>00:00:15</Duration>
                <MediaFiles><MediaFile type="video/mp4" bitrate="1200" width="1280" height="720">https://ads.example/pre.mp4</MediaFile></MediaFiles>
              </Linear></Creative></Creatives></InLine></Ad>
            </VAST></vmap:VASTAdData></vmap:AdSource>
          </vmap:AdBreak>
        </vmap:VMAP>"""

    // The player waits for the loader to settle an ad it could not prepare; the ad is marked failed so it is skipped.
    @Test
    fun anAdThatFailsToPrepareIsMarkedFailed() {
        val server = MockWebServer()
        // Queued before start, so the first request the server answers gets this document,
        // whatever its path.
        server.enqueue(MockResponse().setBody(document))
        server.start()
        // Resumed before the loader is built, so the lifecycleScope handed to it belongs to an
        // active lifecycle.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // The trailing lambda does nothing.
        val loader = VmapAdsLoader(VmapServiceImpl(OkHttpClient()), null, MutableSharedFlow(), owner.lifecycleScope) {}
        loader.initialPlayer = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val states = mutableListOf<AdPlaybackState>()
        val listener = object : AdsLoader.EventListener {
            override fun onAdPlaybackState(adPlaybackState: AdPlaybackState) {
                states.add(adPlaybackState)
            }
        }
        val source = mock(AdsMediaSource::class.java)
        // The DataSpec URI is the server's /vmap URL. The listener collects every AdPlaybackState
        // the loader publishes, in order.
        loader.start(source, DataSpec(Uri.parse(server.url("/vmap").toString())), "ads", mock(AdViewProvider::class.java), listener)
        // The test continues only once a state has arrived. In that first schedule the single ad
        // is AVAILABLE.
        assertTrue("ad schedule", waitFor { states.isNotEmpty() })
        assertEquals(AdPlaybackState.AD_STATE_AVAILABLE, states.last().getAdGroup(0).states[0])

        // Reports that ad 0 of group 0 could not be prepared. The state published in response must
        // mark that ad AD_STATE_ERROR, so it is skipped.
        loader.handlePrepareError(source, 0, 0, IOException("ad media unreachable"))

        assertEquals(AdPlaybackState.AD_STATE_ERROR, states.last().getAdGroup(0).states[0])
        // Releases the ExoPlayer and shuts down the server after the assertions.
        loader.initialPlayer?.release()
        server.shutdown()
    }
}
