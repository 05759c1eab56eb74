/*
 * Builds a test ads provider on top of ImaAdsProvider. The event flows, coroutine scope, error
 * state and local player pass unchanged to the parent. This class only overrides the provider
 * name, the ad request URI and the pause-ad URL. The URI points at a VMAP endpoint, and every
 * query value is read from the TestAdServerConfig and PlayerInit client info. It is evaluated
 * once, when the provider is constructed. The screen size is sent as width x height, so 1920 and
 * 1080 become ss=1920x1080.
 */
package se.tv4.nordicplayer.ads.ima.testable

import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

import se.tv4.nordicplayer.ads.AdsProvider
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.ima.AdEvent
import se.tv4.nordicplayer.ads.ima.ImaAdsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.ads.TestAdServerConfig
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.state.PlaybackException

/**
 * [AdsProvider] implementation used for testing purposes
 */
internal class TestableAdsProvider(
    adEvents: Flow<AdEvent>,
    pauseAdEvents: MutableSharedFlow<PauseAdEvent>,
    coroutineScope: LifecycleCoroutineScope,
    parentRecoverableError: StateFlow<PlaybackException?>,
    localPlayer: LocalPlayer,
    adsConfig: TestAdServerConfig,
    playerInit: PlayerInit
) : ImaAdsProvider(
    adEvents,
    pauseAdEvents,
    coroutineScope,
    parentRecoverableError,
    localPlayer,
) {
    /**
     * Uses the TEST name in place of the one inherited from ImaAdsProvider.
     */
    override val name = AdsProviderName.TEST

    /**
     * Query parameters are appended in a fixed order from the test ad server config and client
     * screen info.
     */
    override val adsUri: Uri = "https://vmap-server.example/api/v1/vmap".toUri()
        .buildUpon()
        .appendQueryParameter("c", adsConfig.consentCheck.toString())
        .appendQueryParameter("bp", adsConfig.adBreakPoints)
        .appendQueryParameter("prr", adsConfig.prerollAdBreak.toString())
        .appendQueryParameter("por", adsConfig.postrollAdBreak.toString())
        .appendQueryParameter("dur", adsConfig.midRollAdBreakDuration.toLong().toString())
        .appendQueryParameter("uid", adsConfig.userID)
        .appendQueryParameter("dt", playerInit.clientConfig.deviceType.toString())
        .appendQueryParameter("ss", "${playerInit.clientConfig.screenWidth}x${playerInit.clientConfig.screenHeight}")
        .appendQueryParameter("min", adsConfig.minAdPodDuration.toString())
        .appendQueryParameter("max", adsConfig.maxAdPodDuration.toString())
        .appendQueryParameter("ps", adsConfig.adPodSize.toString())
        .appendQueryParameter("userAgent", adsConfig.userAgent)
        .appendQueryParameter("coll", adsConfig.coll)
        .build()

    /**
     * Fixed at null, so this provider never offers a pause-ad URL.
     */
    override val pauseAdUrl: Uri? = null

    /**
     * An empty companion object still lets code declare extension members on
     * TestableAdsProvider.Companion.
     */
    companion object
}
