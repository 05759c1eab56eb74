/*
 * Checks that a video with Pulse ad metadata, on a player configured only for Pulse, gets a
 * PulseAdsProvider from the player's factory. It also checks that the factory's active ads-loader
 * provider answers that provider's ad URI with an IMA loader. The file-level Suppress lets the
 * test reach internal members such as testLocalPlayer and the factory. A bare lifecycle owner
 * supplies the player's lifecycle and the coroutine scope the provider is created in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ads

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ima.ImaAdsLoader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.ads.ima.pulse.PulseAdsProvider
import se.tv4.nordicplayer.config.ads.AdsConfig
import se.tv4.nordicplayer.config.ads.PulseAdsConfig
import se.tv4.nordicplayer.player.testLocalPlayer
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.StreamType
import se.tv4.nordicplayer.video.Video
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.video.ads.AdBreakBumpers
import se.tv4.nordicplayer.video.ads.AdsMetadata
import se.tv4.nordicplayer.video.ads.PulseAdsMetadata
import se.tv4.nordicplayer.video.ads.PulseAdsVideoMetadata

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsProviderFactoryTest {

    /**
     * The registry is never moved out of its initial state. It only gives the player and the
     * coroutine scope a lifecycle to attach to.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Test
    fun pulseVideoGetsTheImaPulseProviderPlayedByTheImaLoader() {
        val context = RuntimeEnvironment.getApplication()
        // Only the Pulse entry of AdsConfig is filled below. The FreeWheel and test-server configs
        // are null, so Pulse is the one ad backend configured.
        val pulseConfig = PulseAdsConfig(
            playStoreUrl = "https://store.example/app",
            deviceId = "device",
            pulseHostUrl = "https://pulse.example/proxy/distributor/v2",
            maxAdHeight = 720,
            showNoPrerollsOnResume = false,
        )
        val player = testLocalPlayer(
            context, owner.lifecycle,
            AdsConfig(freeWheelAdsConfig = null, pulseAdsConfig = pulseConfig, testAdServerConfig = null, maxBitRateKbps = null),
        )
        // A DASH video whose ad metadata carries Pulse tags, shares and content id, plus start and
        // end bumper URLs. There is no FreeWheel metadata.
        val playVideo = PlayVideo(
            VideoPlayback(
                video = Video(assetId = "asset", title = "Title", durationS = 1800.0),
                streamType = StreamType.DASH,
                manifestUrl = "https://stream.example/manifest.mpd",
                adsMetadata = AdsMetadata(
                    freeWheelAdsMetadata = null,
                    pulseAdsMetadata = PulseAdsMetadata(
                        PulseAdsVideoMetadata(tags = "news", shares = "news", flags = "", contentForm = "long", contentId = "asset"),
                        AdBreakBumpers("https://bumper.example/start", "https://bumper.example/end", null),
                    ),
                ),
            ),
            PlaybackOptions(),
        )

        // The provider is created within the lifecycle's scope. It is then published in
        // adsProviderFlow as the player's current provider before any loader is looked up.
        val provider = player.adsProviderFactory.create(playVideo, owner.lifecycle.coroutineScope)
        player.adsProviderFlow.value = provider

        assertTrue(provider is PulseAdsProvider)
        // Builds the AdsConfiguration media3 would hand the loader provider for an item whose ad
        // tag is the provider's adsUri.
        val adsConfiguration = MediaItem.AdsConfiguration.Builder((provider as PulseAdsProvider).adsUri).build()
        // For that configuration, the active loader provider must return an ImaAdsLoader.
        assertTrue(player.adsProviderFactory.activeAdsLoaderProvider.getAdsLoader(adsConfiguration) is ImaAdsLoader)
    }
}
