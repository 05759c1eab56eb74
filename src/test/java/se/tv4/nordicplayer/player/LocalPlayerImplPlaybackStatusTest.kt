/*
 * Sets the player's raw state flows directly and checks the playbackStatus derived from them. The
 * main looper is idled after each change, so the derived status catches up before it is read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.player

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.state.PlaybackState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalPlayerImplPlaybackStatusTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun playingWhilePausedIsReportedAsPausedAndFinishedAsEnded() {
        val context = RuntimeEnvironment.getApplication()
        val player = testLocalPlayer(context, owner.lifecycle)

        player.playbackStateFlow.value = PlaybackState.PLAYING
        player.pausedFlow.value = true
        shadowOf(Looper.getMainLooper()).idle()
        // PLAYING together with paused set to true is reported as PAUSED.
        assertEquals(PlaybackStatus.PAUSED, player.playbackStatus.value)

        player.playbackStateFlow.value = PlaybackState.FINISHED
        shadowOf(Looper.getMainLooper()).idle()
        // FINISHED gives ENDED even though the paused flag is still true.
        assertEquals(PlaybackStatus.ENDED, player.playbackStatus.value)
    }
}
