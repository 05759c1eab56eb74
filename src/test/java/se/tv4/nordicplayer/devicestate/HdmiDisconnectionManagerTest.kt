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
import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.config.PlaybackApiConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.config.PlayerSettings
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.service.VideoService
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
        audio.addOutputDevice(hdmi, false)
        val player = LocalPlayerImpl(
            context,
            context,
            PlayerConfig(
                appName = "test",
                playbackApiConfig = PlaybackApiConfig("https://playback.example", device = "android", model = "test", protocol = "dash", drm = "widevine"),
                offlineConfig = null,
                adsConfig = null,
                trackingConfig = null,
                playerSettings = PlayerSettings(
                    defaultEndCreditsPositionFromEndMs = 30_000,
                    tunnelingEnabled = false,
                    preferSoftwareVideoDecoder = false,
                    forceCodecAsyncQueuing = false,
                    initialBitrateEstimate = null,
                    httpTimeoutMs = 1_000,
                    dnsFallbackLookupUrl = "",
                    dnsFallbackBootstrapIps = emptyList(),
                ),
            ),
            ClientConfig("1.0", DeviceType.MOBILE, 1080, 1920, "sv", "user", null, null, false, PlayerMode.NORMAL, emptyList()),
            object : ClientAuthentication {
                override fun getAuthToken() = ""
                override suspend fun refreshAuthentication(force: Boolean): String? = null
            },
            { null },
            { false },
            owner.lifecycle,
            null,
            object : VideoService {
                override suspend fun getDrmLicense(assetId: String, token: String?, protocol: String?) = error("not used")
                override suspend fun getPlay(assetId: String, token: String?, overrideSource: String?) = error("not used")
                override suspend fun getStreamInfo(url: String) = error("not used")
            },
            null,
        )
        // A non-zero bitrate on a non-live stream lets the player pause.
        player.pendingAdState.value = 1L
        player.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.exoPlayer.playWhenReady)

        audio.removeOutputDevice(hdmi, true)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(player.exoPlayer.playWhenReady)
        assertNotEquals(PlaybackState.CLOSED, player.playbackStateFlow.value)
    }
}
