package se.tv4.nordicplayer.player

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import se.tv4.nordicplayer.ads.AdState

class PlayerExtTest {

    // Only an ad on a live stream bars the pause; a live channel between ads can be paused.
    @Test
    fun liveStreamWithoutAnAdCanPause() {
        val flows = mapOf(
            "getCurrentTime" to MutableStateFlow(60_000L),
            "isLive" to MutableStateFlow(true),
            "getBitrate" to MutableStateFlow(5_000_000),
            "getCurrentAd" to MutableStateFlow<AdState?>(null),
        )
        // Only the flows canPause may read answer; the rest are never touched.
        val player = Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, method, _ ->
            flows[method.name] ?: throw UnsupportedOperationException(method.name)
        } as Player

        assertTrue(runBlocking { player.canPause().first() })
    }
}
