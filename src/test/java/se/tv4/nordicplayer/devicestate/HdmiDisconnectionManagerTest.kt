/*
 * Uses Robolectric's audio shadow to add an HDMI output, starts playback, then removes the device.
 * It checks that the player stops wanting to play but is not closed. The main looper is idled
 * after resuming and after the removal, so posted work and device callbacks run before each check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.devicestate

import android.app.Application
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import se.tv4.nordicplayer.player.testLocalPlayer
import se.tv4.nordicplayer.state.PlaybackState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HdmiDisconnectionManagerTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun hdmiRemovalPausesPausablePlayback() {
        val context = RuntimeEnvironment.getApplication()
        val hdmi = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI).build()
        val audio = shadowOf(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // Added before the player is created. The false argument means no audio device callbacks
        // are notified of this addition.
        audio.addOutputDevice(hdmi, false)
        val player = testLocalPlayer(context, owner.lifecycle)
        // A non-zero bitrate on a non-live stream lets the player pause.
        player.bitrateEstimateState.value = 1L
        player.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.exoPlayer.playWhenReady)

        // Passing true notifies registered audio device callbacks of the removal. That
        // notification is what the player reacts to.
        audio.removeOutputDevice(hdmi, true)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(player.exoPlayer.playWhenReady)
        // Removal pauses playback rather than closing it.
        assertNotEquals(PlaybackState.CLOSED, player.playbackStateFlow.value)
    }
}
