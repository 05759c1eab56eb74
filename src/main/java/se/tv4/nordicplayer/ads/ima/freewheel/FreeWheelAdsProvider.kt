/*
 * Builds the two FreeWheel request URIs handed to the shared IMA provider base: one for the main
 * ad request and one for a pause ad. Each URI is the configured base URL, then a query section
 * from buildRequestQuery, then semicolon-separated key-value sections built once in init from
 * client config, consent and session data. The pause URI asks for the live flag set and a
 * VAST-only response, and adds a third section naming the ad slot. Both are fixed at construction.
 */
package se.tv4.nordicplayer.ads.ima.freewheel

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.ima.AdEvent
import se.tv4.nordicplayer.ads.ima.ImaAdsProvider
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.ads.FreeWheelAdsConfig
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.ads.FreeWheelAdsMetadata

@StabilityInferred(parameters = 0)
internal class FreeWheelAdsProvider(
    adEvents: Flow<AdEvent>,
    pauseAdEvents: MutableSharedFlow<PauseAdEvent>,
    coroutineScope: LifecycleCoroutineScope,
    parentRecoverableError: StateFlow<PlaybackException?>,
    localPlayer: LocalPlayer,
    adsConfig: FreeWheelAdsConfig,
    adsMetadata: FreeWheelAdsMetadata,
    playerInit: PlayerInit,
    playVideo: PlayVideo
) : ImaAdsProvider(
    adEvents,
    pauseAdEvents,
    coroutineScope,
    parentRecoverableError,
    localPlayer
) {
    companion object {
        private val liveFlagNames = listOf("sync", "play")
        private val vodFlagNames = listOf("sltp", "slcb", "qtcb", "nucr", "dtrd", "emcr", "scpv", "exvt")
        /**
         * Returns the query with its leading "?" kept, so it can follow the base URL directly.
         * With secondary true the flag value is "+sync+play" and resp is "vast4"; otherwise all
         * eight VOD names are joined the same way and resp is "vmap1+vast4". Each call draws fresh
         * vprn and pvrn values, so the two URIs get independent ones.
         */
        private fun buildRequestQuery(
            adsMetadata: FreeWheelAdsMetadata,
            adsConfig: FreeWheelAdsConfig,
            videoToPlay: PlayVideo,
            clientConfig: ClientConfig,
            secondary: Boolean,
        ) = Uri.Builder()
            .appendQueryParameter("prof", adsConfig.playerProfile)
            .appendQueryParameter("nw", adsConfig.networkId)
            .appendQueryParameter("_fw_platform_OS", "android")
            .appendQueryParameter("flag", if (secondary) liveFlagNames.joinToString("") { "+$it" } else vodFlagNames.joinToString("") { "+$it" })
            .appendQueryParameter("resp", if (secondary) "vast4" else "vmap1+vast4")
            .appendQueryParameter("csid", if (videoToPlay.videoPlayback.video.isLive) adsConfig.customSiteSectionIdLive else adsConfig.customSiteSectionIdVod)
            .appendQueryParameter("mode", if (videoToPlay.videoPlayback.video.isLive) "live" else "on-demand")
            .appendQueryParameter("vprn", Random.nextInt().toString())
            .appendQueryParameter("pvrn", Random.nextInt().toString())
            .apply {
                // caid is left out entirely when the metadata has no content id.
                val contentId = adsMetadata.videoMetadata.contentId
                if (contentId != null) {
                    appendQueryParameter("caid", contentId)
                }
            }
            .appendQueryParameter("metr", if (adsConfig.supportAdClick) "7" else "1087")
            .appendQueryParameter("_fw_player_height", clientConfig.screenHeight.toString())
            .appendQueryParameter("_fw_player_width", clientConfig.screenWidth.toString())
            .build().toString()
    }

    /**
     * Declared before init so it is already set when init reads it, since Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val requestParams = buildRequestQuery(adsMetadata, adsConfig, playVideo, playerInit.clientConfig, false)
    override val adsUri: Uri

    override val pauseAdUrl: Uri

    init {
        // Key-value section shared by the ad request and the pause ad request
        val keyValues = Uri.Builder()
            .apply {
                // Only the first comma-separated tag starting with "sub_" is sent, prefix
                // included: tags "news,sub_sport,sub_x" give sub=sub_sport, and with no such tag
                // sub is omitted.
                val subTag = adsMetadata.videoMetadata.tags.split(",").firstOrNull { it.startsWith("sub_") }
                if (subTag != null) {
                    appendQueryParameter("sub", subTag)
                }
                playerInit.clientConfig.userAdvertisingId?.let { appendQueryParameter("_fw_did_google_advertising_id", it) }
                playerInit.clientConfig.userId.let { appendQueryParameter("_fw_vcid2", it) }
            }
            .apply {
                // _fw_gdpr is always 1; the consent string follows only when the provider returns
                // a non-empty value.
                val gdprConsent = playerInit.consentStringProvider() as String?
                appendQueryParameter("_fw_gdpr", "1")
                if (!gdprConsent.isNullOrEmpty()) {
                    appendQueryParameter("_fw_gdpr_consent", gdprConsent)
                }
            }
            .appendQueryParameter("_fw_continuous_play", "1")
            .apply {
                playVideo.videoPlayback.sessionId?.let { appendQueryParameter("wire_session_id", it) }
            }
            .build()
            .toString()
            .removePrefix("?")

        // The "?" was stripped from keyValues so it joins with ";", giving e.g.
        // base?prof=...&_fw_player_width=...;sub=...&_fw_gdpr=1&_fw_continuous_play=1.
        adsUri = Uri.parse("${adsConfig.baseUrl}$requestParams;$keyValues")

        // Three sections: the secondary query, the same keyValues as adsUri, and a slot section
        // asking for at most one ad in the configured custom slot.
        pauseAdUrl = Uri.parse(
            "${adsConfig.baseUrl}${
                buildRequestQuery(
                    adsMetadata,
                    adsConfig,
                    playVideo,
                    playerInit.clientConfig,
                    true
                )
            };$keyValues;${
                Uri.Builder()
                    .appendQueryParameter("ptgt", "a")
                    .appendQueryParameter("slau", adsConfig.customAdSlotName)
                    .appendQueryParameter("maxa", "1")
                    .build()
                    .toString()
                    .removePrefix("?")
            }"
        )
    }

    override val name = AdsProviderName.FREE_WHEEL
}
