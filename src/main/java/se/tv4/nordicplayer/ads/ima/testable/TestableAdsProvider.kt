package se.tv4.nordicplayer.ads.ima.testable

import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.ima.ImaAdsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.ads.TestAdServerConfig
import se.tv4.nordicplayer.player.LocalPlayer

/**
 * [AdsProvider] implementation used for testing purposes
 */
class TestableAdsProvider(
    adEvents: Flow<AdEventData>,
    pauseAdEvents: Flow<PauseAdEventData>,
    coroutineScope: LifecycleCoroutineScope,
    parentRecoverableError: StateFlow<Boolean>,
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
     * Identifies this provider as the test ad source.
     */
    override val name = AdsProviderName.TEST

    /**
     * Query parameters are appended in a fixed order from the test ad server config and client
     * screen info. Duration passes through toUInt before toLong, so a negative Int becomes a large
     * positive value (for example -1 gives 4294967295) rather than a minus sign.
     */
    override val adsUri: Uri = "https://vmap-server.example/api/v1/vmap".toUri()
        .buildUpon()
        .appendQueryParameter("c", adsConfig.consent.toString())
        .appendQueryParameter("bp", adsConfig.breakpoints)
        .appendQueryParameter("prr", adsConfig.preroll.toString())
        .appendQueryParameter("por", adsConfig.postroll.toString())
        .appendQueryParameter("dur", adsConfig.duration.toUInt().toLong().toString())
        .appendQueryParameter("uid", adsConfig.userId)
        .appendQueryParameter("dt", playerInit.clientConfig.deviceType.toString())
        .appendQueryParameter("ss", "${playerInit.clientConfig.screenWidth}x${playerInit.clientConfig.screenHeight}")
        .appendQueryParameter("min", adsConfig.minDuration.toString())
        .appendQueryParameter("max", adsConfig.maxDuration.toString())
        .appendQueryParameter("ps", adsConfig.podSize.toString())
        .appendQueryParameter("userAgent", adsConfig.userAgent)
        .appendQueryParameter("coll", adsConfig.collection)
        .build()

    /**
     * The test provider never serves pause ads, so the pause ad URL is always null.
     */
    override val pauseAdUrl: Uri? = null

    companion object
}
