package se.tv4.nordicplayer.ads.ima.pulse

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.ads.AdTags
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.ima.ImaAdsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.ads.PulseAdsConfig
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.video.MediaBreakpointType
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.ads.PulseAdsMetadata

@StabilityInferred(parameters = 0)
internal class PulseAdsProvider(
    adEvents: Flow<AdEvent>,
    pauseAdEvents: Flow<AdEvent>,
    coroutineScope: LifecycleCoroutineScope,
    parentRecoverableError: StateFlow<Boolean>,
    localPlayer: LocalPlayer,
    adsConfig: PulseAdsConfig,
    adsMetadata: PulseAdsMetadata,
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
        /**
         * Appends the Pulse parameters to the builder in place. Both the ad request and the shared
         * parameters depend on this order.
         */
        fun appendAdParameters(
            builder: Uri.Builder,
            adsConfig: PulseAdsConfig,
            adsMetadata: PulseAdsMetadata,
            playerInit: PlayerInit,
            playVideo: PlayVideo
        ) {
            val adid = playerInit.config.adid

            // Tags are inserted into a copy of the metadata tags. The config tag is skipped during
            // automatic testing. The app version is encoded before insertion, while the sitename
            // and "nordicplayer" are inserted as is.
            val t = StringBuilder(adsMetadata.adsMetadata.tags)
            if (!playerInit.config.isAutomaticTesting) {
                AdTags.insert(adsConfig.tag, t)
            }
            AdTags.insert(AdTags.encode(playerInit.config.appver), t)
            AdTags.insert(adsMetadata.adsMetadata.sitename, t)
            AdTags.insert("nordicplayer", t)

            builder
                .appendQueryParameter("t", t.toString())
                .appendQueryParameter("s", adsMetadata.adsMetadata.sitename)
                .appendQueryParameter("dcid", adsConfig.dcid)
                .appendQueryParameter("st", "20:1")
                .appendQueryParameter("vbw", playerInit.playerConfig.adsSettings?.vbw?.toString() ?: "2500")
                .appendQueryParameter("cd", playVideo.video.assets.sdPortraitImage)

            // Without an advertising id, none of pid, cp.ifa or ifa is sent. skipIfa suppresses
            // only the plain ifa.
            if (adid != null) {
                builder.appendQueryParameter("pid", adid)
                builder.appendQueryParameter("cp.ifa", adid)

                if (!adsConfig.skipIfa) {
                    builder.appendQueryParameter("ifa", adid)
                }
            }

            // A player size of zero or less is treated as unknown and left out, here and in the
            // cp.* copies.
            if (playerInit.config.playerWidth > 0) {
                builder.appendQueryParameter("vwt", playerInit.config.playerWidth.toString())
            }

            if (playerInit.config.playerHeight > 0) {
                builder.appendQueryParameter("vht", playerInit.config.playerHeight.toString())
            }

            // Each app value is sent twice, plain and with a cp. prefix. rnd is sent only in this
            // branch.
            if (adsConfig.sendAppParameters) {
                builder
                    .appendQueryParameter("appid", adsConfig.appId)
                    .appendQueryParameter("cp.appid", adsConfig.appId)

                    .appendQueryParameter("appbundle", adsConfig.appBundle)
                    .appendQueryParameter("cp.appbundle", adsConfig.appBundle)

                    .appendQueryParameter("appstoreurl", adsConfig.appStoreUrl)
                    .appendQueryParameter("cp.appstoreurl", adsConfig.appStoreUrl)

                if (playerInit.config.playerWidth > 0) {
                    builder.appendQueryParameter("cp.playerWidth", playerInit.config.playerWidth.toString())
                }

                if (playerInit.config.playerHeight > 0) {
                    builder.appendQueryParameter("cp.playerHeight", playerInit.config.playerHeight.toString())
                }

                adsConfig.appCategory?.let {
                    builder.appendQueryParameter("cp.appCategory", it)
                }

                builder
                    .appendQueryParameter("appname", playerInit.playerConfig.appname)
                    .appendQueryParameter("cp.appname", playerInit.playerConfig.appname)

                    .appendQueryParameter("appver", playerInit.config.appver)
                    .appendQueryParameter("cp.appver", playerInit.config.appver)

                    .appendQueryParameter("rnd", Random.nextInt().toString())
            }

            val gdprConsent = playerInit.getGdprConsent()
            // With custom parameters, cp.gdpr_pd is always "0", and cp.gdpr is "1" only when
            // consent is non-empty. Otherwise the standard gdpr pair is sent only when consent
            // exists.
            if (adsConfig.useCustomGdprParameters) {
                builder
                    .appendQueryParameter("cp.gdpr_pd", "0")
                    .appendQueryParameter("cp.gdpr", if (gdprConsent.isNullOrEmpty()) "0" else "1")

                if (!gdprConsent.isNullOrEmpty()) {
                    builder.appendQueryParameter("cp.gdpr_consent", gdprConsent)
                }
            } else if (!gdprConsent.isNullOrEmpty()) {
                builder
                    .appendQueryParameter("gdpr", "1")
                    .appendQueryParameter("gdpr_consent", gdprConsent)
            }
        }
    }

    /**
     * Pulse requests have no pause ad.
     */
    override val pauseAdUrl: Uri? = null
    override val adsUri = Uri.parse(adsConfig.adServerUrl).buildUpon().apply {
        // Only AD breakpoints count. Milliseconds become seconds as doubles joined by commas, for
        // example 30000 and 90500 become "30.0,90.5".
        val breakpoints = playVideo.video.mediaBreakpoints.filter { it.breakpointType == MediaBreakpointType.AD }.map { it.presentationTimeMs / 1000.0 }.joinToString(",")
        appendAdParameters(this, adsConfig, adsMetadata, playerInit, playVideo)
        appendQueryParameter("rt", "vmap_1.0")
            .appendQueryParameter("tt", "p,m,pa")

        // With no ad breakpoints, the string is empty and bp is omitted.
        if (breakpoints.isNotEmpty()) {
            appendQueryParameter("bp", breakpoints)
        }
    }.build()

    override val name = AdsProviderName.PULSE
}
