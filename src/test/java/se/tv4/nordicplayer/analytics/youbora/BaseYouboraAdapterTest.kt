/*
 * Checks how YouboraAdapterImpl forwards playback problems to Youbora's player adapter. Errors go
 * to fireFatalError and warnings to fireError, each carrying the exception's code. An anonymous
 * PlayerAdapter records which fire method was called with which code. The ad adapter and the
 * filtering Media3 adapter are Mockito mocks.
 */
package se.tv4.nordicplayer.analytics.youbora

import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoOptions
import com.npaw.analytics.video.player.PlayerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.state.PlaybackException

class BaseYouboraAdapterTest {

    // A playback error ends the view in Youbora, a warning does not.
    @Test
    fun errorsAreReportedAsFatalAndWarningsAsNonFatal() {
        val calls = mutableListOf<String>()
        // Only the two fire methods are overridden. Each one appends a label and the code it
        // received.
        val playerAdapter = object : PlayerAdapter<Any>(null) {
            override fun fireError(code: String?, message: String?, details: String?, e: Exception?) {
                calls.add("error $code")
            }

            override fun fireFatalError(code: String?, message: String?, details: String?, e: Exception?) {
                calls.add("fatal $code")
            }
        }
        val adapter = YouboraAdapterImpl(
            VideoAdapter(playerAdapter, null, VideoOptions()),
            mock(YouboraAdAdapter::class.java),
            ErrorFiltering(),
            mock(FilteringMedia3ExoPlayerAdapter::class.java),
        )

        // The third argument, P1001, is the code that must reach the fatal call.
        adapter.onPlaybackError(PlaybackException("DRM session failed", null, "P1001"))
        adapter.onPlaybackWarning(PlaybackException("Segment missing", null, "L1003"))

        // The calls appear in the order raised. Nothing else is recorded, so the warning does not
        // also trigger a fatal error.
        assertEquals(listOf("fatal P1001", "error L1003"), calls)
    }
}
