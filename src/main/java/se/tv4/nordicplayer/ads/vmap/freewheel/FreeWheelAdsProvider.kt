package se.tv4.nordicplayer.ads.vmap.freewheel

import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.random.Random
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.vmap.VmapAdsLoaderProvider
import se.tv4.nordicplayer.ads.vmap.VmapAdsProvider
import se.tv4.nordicplayer.ads.vmap.VmapServiceImpl
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.ads.FreeWheelAdsConfig
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.ads.FreeWheelAdsMetadata

/**
 * [VmapAdsProvider] implementation where VMAP is fetched from FreeWheel.
 *
 * This implementation sends FreeWheel specific parameters linked to provided metadata
 * * [FreeWheelAdsMetadata]
 * * [PlayVideo]
 * * [PlayerInit]
 * * [FreeWheelAdsConfig]
 */
internal class FreeWheelAdsProvider constructor(
    adsConfig: FreeWheelAdsConfig,
    adsMetadata: FreeWheelAdsMetadata,
    playerInit: PlayerInit,
    playVideo: PlayVideo,
    adsLoaderProvider: VmapAdsLoaderProvider,
    vmapService: VmapServiceImpl,
    coroutineScope: LifecycleCoroutineScope,
) : VmapAdsProvider(
    adsLoaderProvider = adsLoaderProvider,
    vmapService = vmapService,
    playVideo = playVideo,
    coroutineScope = coroutineScope
) {

    private companion object {
        private val vmapFlags = listOf("sltp", "slcb", "qtcb", "nucr", "dtrd", "emcr", "scpv", "exvt")
        private val syncFlags = listOf("sync", "play")

        /**
         * Builds the query shared by the VMAP tag and the pause ad VAST tag. The result starts
         * with "?", so it is appended straight after the base URL.
         */
        private fun buildQuery(
            adsMetadata: FreeWheelAdsMetadata,
            adsConfig: FreeWheelAdsConfig,
            playVideo: PlayVideo,
            clientConfig: ClientConfig,
            isSingleTagPlaceholder: Boolean
        ): String {
            val builder = Uri.Builder()

            // Both placeholder Vast and final VMAP have prof and network ID
            builder.appendQueryParameter("prof", adsConfig.playerProfile)
            builder.appendQueryParameter("nw", adsConfig.networkId)

            // Both placeholder Vast and final VMAP have OS
            builder.appendQueryParameter("_fw_platform_OS", "android")

            // Each flag gets a "+" prefix and the flags are joined with no separator, for example
            // sync and play become "+sync+play".
            builder.appendQueryParameter(
                "flag",
                if (isSingleTagPlaceholder) {
                    syncFlags.joinToString(separator = "") { "+$it" }
                } else {
                    vmapFlags.joinToString(separator = "") { "+$it" }
                }
            )

            // Both placeholder Vast and final VMAP have resp
            builder.appendQueryParameter("resp", if (isSingleTagPlaceholder) "vast4" else "vmap1+vast4")

            // csid and mode are the same for placeholder Vast and final VMAP
            builder.appendQueryParameter(
                "csid", if (playVideo.videoPlayback.video.isLive) adsConfig.customSiteSectionIdLive else adsConfig.customSiteSectionIdVod
            )
            builder.appendQueryParameter("mode", if (playVideo.videoPlayback.video.isLive) "live" else "on-demand")

            // vprn and pvrn are random numbers drawn for each query
            builder.appendQueryParameter("vprn", Random.nextInt().toString())
            builder.appendQueryParameter("pvrn", Random.nextInt().toString())

            // caid aka assetId is the same for placeholder Vast and final VMAP
            adsMetadata.videoMetadata.contentId?.let {
                builder.appendQueryParameter("caid", it)
            }

            // metr is the same for placeholder Vast and final VMAP
            if (adsConfig.supportAdClick) {
                builder.appendQueryParameter("metr", "7")
            } else {
                builder.appendQueryParameter("metr", "1087")
            }

            // _fw_player_height and  _fw_player_width are the same for placeholder Vast and final VMAP
            builder.appendQueryParameter("_fw_player_height", clientConfig.screenHeight.toString())
            builder.appendQueryParameter("_fw_player_width", clientConfig.screenWidth.toString())

            return builder.build().toString()
        }
    }

    override val name = AdsProviderName.FREE_WHEEL

    /**
     * Built once at construction, so later changes to metadata or screen size are not picked up.
     */
    private val vmapQuery = buildQuery(
        adsMetadata = adsMetadata,
        adsConfig = adsConfig,
        playVideo = playVideo,
        clientConfig = playerInit.clientConfig,
        isSingleTagPlaceholder = false
    )

    // Key-value part shared by the VMAP and the pause ad request
    private val targetingQuery = with(Uri.Builder()) {
        // Only the first promotion that starts with "sub_" is sent, and only if there is one.
        adsMetadata.videoMetadata.tags
            .split(",")
            ?.firstOrNull { it.startsWith("sub_") }
            ?.let {
                appendQueryParameter("sub", it)
            }

        playerInit.clientConfig.userAdvertisingId?.let { userAdvertisingId ->
            appendQueryParameter("_fw_did_google_advertising_id", userAdvertisingId)
        }

        appendQueryParameter("_fw_vcid2", playerInit.clientConfig.userId)

        appendQueryParameter("_fw_gdpr", "1")

        // The provider is read once here. A null or empty consent string leaves the parameter out,
        // while _fw_gdpr is always "1".
        (playerInit.consentStringProvider() as String?)?.let {
            if (it.isNotEmpty()) {
                appendQueryParameter("_fw_gdpr_consent", it)
            }
        }

        appendQueryParameter("_fw_continuous_play", "1")

        playVideo.videoPlayback.sessionId?.let { sessionId ->
            appendQueryParameter("wire_session_id", sessionId)
        }

        this.build().toString().removePrefix("?")
    }

    /**
     * The final form is base URL, then the query, then ";", then the key-values.
     */
    override val adTagUri = Uri.parse(adsConfig.baseUrl + vmapQuery + ";" + targetingQuery)

    /**
     * Pause ad tag uses the single tag query, the shared key-values, and then its own slot
     * parameters in a third ";" section.
     */
    override val pauseAdUri: Uri = with(Uri.Builder()) {
        val vastQuery = buildQuery(
            adsMetadata = adsMetadata,
            adsConfig = adsConfig,
            playVideo = playVideo,
            clientConfig = playerInit.clientConfig,
            isSingleTagPlaceholder = true
        )

        this.appendQueryParameter("ptgt", "a")
        this.appendQueryParameter("slau", adsConfig.customAdSlotName)
        this.appendQueryParameter("maxa", "1")

        // The same targetingQuery instance is reused, so the pause ad and the VMAP send the same
        // key-values.
        Uri.parse(adsConfig.baseUrl + vastQuery + ";" + targetingQuery + ";" + this.build().toString().removePrefix("?"))
    }
}
