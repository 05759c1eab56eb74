/*
 * Checks that a LiveSeekSessionHandler stops polling its stream-info URL once destroyed, while its
 * lifecycle stays RESUMED. The test's video service counts a latch down on each getStreamInfo.
 * After destroy, the test runs 11 s of main-looper time and then expects no poll within a real
 * second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.player.live

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.player.testLocalPlayer
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.video.LiveStreamInfo
import se.tv4.nordicplayer.video.LiveStreamVariant

/** A live seek session on a player whose screen stays open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveSeekSessionHandlerTest {

    /**
     * A bare owner whose registry the test moves by hand, so the lifecycle outlives the session.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A live stream of 60 s, not ended, with no ad breaks: the session's first info and every
     * poll's answer.
     */
    private val info = LiveStreamInfo(durationMs = 60_000, ended = false, adBreaks = emptyList(), startTimeMsEpoch = null, liveEdgeTimeMsEpoch = null)

    // A session that ends (say, for the next stream) no longer polls its stream info, though the
    // screen's lifecycle lives on.
    @Test
    fun destroyedSessionStopsPollingStreamInfo() {
        // The lifecycle is resumed before the player and session are built, so both start under a
        // live screen.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // The count is one, so a single poll after destroy releases the latch and fails the test.
        val fetched = CountDownLatch(1)
        val videoService = object : VideoService {
            override suspend fun getDrmLicense(assetId: String, token: String?, protocol: String?) = error("not used")
            override suspend fun getPlay(assetId: String, token: String?, overrideSource: String?) = error("not used")
            override suspend fun getStreamInfo(url: String): LiveStreamInfo = info.also { fetched.countDown() }
        }
        val player = testLocalPlayer(context, owner.lifecycle)
        val session = LiveSeekSessionHandler(
            LiveStreamVariant.LIVE, "https://live.example/info", info, true, videoService, false, false, null, null, player, null, owner.lifecycle,
        )

        session.destroy()
        // Runs the tasks the main looper has due within 11 s of its clock, so a poll still
        // scheduled there would call getStreamInfo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        // await returns false only if nothing counted down within one real second, which also
        // gives polls on other threads time to show.
        assertFalse("stream info still polled", fetched.await(1, TimeUnit.SECONDS))
        // Releases the player so it does not outlive this test.
        player.destroy()
    }
}
