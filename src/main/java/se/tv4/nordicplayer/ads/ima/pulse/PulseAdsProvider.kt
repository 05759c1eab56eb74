/*
 * Builds the Pulse ad request URI from the configured host URL, appending ad-targeting, device,
 * app and consent parameters through the companion's appendAdParameters, then the response type,
 * tag types and any ad breakpoints. The URI is computed once at construction, and no pause ad URL
 * is offered.
 */
package se.tv4.nordicplayer.ads.ima.pulse

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.ads.AdTags
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.ima.AdEvent
import se.tv4.nordicplayer.ads.ima.ImaAdsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.ads.PulseAdsConfig
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.video.MediaBreakpointType
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.ads.PulseAdsMetadata

/**
 * Constructor arguments beyond the five passed to the base are used only to build adsUri and are
 * not kept as properties.
 */
@StabilityInferred(parameters = 0)
internal class PulseAdsProvider(
    adEvents: Flow<AdEvent>,
    pauseAdEvents: MutableSharedFlow<PauseAdEvent>,
    coroutineScope: LifecycleCoroutineScope,
    parentRecoverableError: StateFlow<PlaybackException?>,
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
         * Appends to the caller's builder in a fixed order, so the caller decides what comes
         * before and after. Optional values such as the advertising id, screen size, app category
         * and consent are skipped rather than sent empty.
         */
        fun appendAdParameters(
            builder: Uri.Builder,
            adsConfig: PulseAdsConfig,
            adsMetadata: PulseAdsMetadata,
            playerInit: PlayerInit,
            playVideo: PlayVideo
        ) {
            val adid = playerInit.clientConfig.userAdvertisingId

            // Tags are appended to a copy of the metadata tags. The app version has its dots and
            // commas made underscores before appending, while the shares and "nordicplayer" are
            // appended as is.
            val tags = StringBuilder(adsMetadata.videoMetadata.tags)
            AdTags.appendTag(adsConfig.tags, tags)
            AdTags.appendTag(playerInit.clientConfig.appVersion.replace('.', '_').replace(',', '_'), tags)
            AdTags.appendTag(adsMetadata.videoMetadata.shares, tags)
            AdTags.appendTag("nordicplayer", tags)

            // vbw falls back to 2500 when the player has no ads config or no bit rate cap; cd is
            // the video duration in seconds.
            builder
                .appendQueryParameter("t", tags.toString())
                .appendQueryParameter("s", adsMetadata.videoMetadata.shares)
                .appendQueryParameter("dcid", adsConfig.deviceId)
                .appendQueryParameter("st", "20:1")
                .appendQueryParameter("vbw", playerInit.playerConfig.adsConfig?.maxBitRateKbps?.toString() ?: "2500")
                .appendQueryParameter("cd", playVideo.videoPlayback.video.durationS.toString())

            // Without an advertising id, none of pid, cp.ifa or ifa is sent.
            if (adid != null) {
                builder.appendQueryParameter("pid", adid)
                builder.appendQueryParameter("cp.ifa", adid)
                builder.appendQueryParameter("ifa", adid)
            }

            // A zero or negative size, such as an unset screen, leaves out vwt and vht, and
            // likewise cp.playerWidth and cp.playerHeight further down.
            if (playerInit.clientConfig.screenWidth > 0) {
                builder.appendQueryParameter("vwt", playerInit.clientConfig.screenWidth.toString())
            }

            if (playerInit.clientConfig.screenHeight > 0) {
                builder.appendQueryParameter("vht", playerInit.clientConfig.screenHeight.toString())
            }

            // Each app value is sent twice, plain and with a cp. prefix.
            builder
                .appendQueryParameter("appid", adsConfig.appId)
                .appendQueryParameter("cp.appid", adsConfig.appId)

                .appendQueryParameter("appbundle", adsConfig.appBundle)
                .appendQueryParameter("cp.appbundle", adsConfig.appBundle)

                .appendQueryParameter("appstoreurl", adsConfig.playStoreUrl)
                .appendQueryParameter("cp.appstoreurl", adsConfig.playStoreUrl)

            if (playerInit.clientConfig.screenWidth > 0) {
                builder.appendQueryParameter("cp.playerWidth", playerInit.clientConfig.screenWidth.toString())
            }

            if (playerInit.clientConfig.screenHeight > 0) {
                builder.appendQueryParameter("cp.playerHeight", playerInit.clientConfig.screenHeight.toString())
            }

            adsConfig.appCategory?.let {
                builder.appendQueryParameter("cp.appCategory", it)
            }

            // rnd is drawn anew on every call, so each built URI carries its own random value.
            builder
                .appendQueryParameter("appname", playerInit.playerConfig.appName)
                .appendQueryParameter("cp.appname", playerInit.playerConfig.appName)

                .appendQueryParameter("appver", playerInit.clientConfig.appVersion)
                .appendQueryParameter("cp.appver", playerInit.clientConfig.appVersion)

                .appendQueryParameter("rnd", Random.nextInt().toString())

            // Consent is read once. In custom-parameter mode cp.gdpr_pd=0 is always sent and
            // cp.gdpr tells whether consent exists, so null consent gives cp.gdpr=0 and no
            // cp.gdpr_consent. In standard mode nothing GDPR-related is sent unless consent is
            // non-empty.
            val gdprConsent = playerInit.consentStringProvider() as String?
            if (adsConfig.useCustomParametersForGdpr) {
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
     * No pause ad request is built for Pulse.
     */
    override val pauseAdUrl: Uri? = null
    override val adsUri = Uri.parse(adsConfig.pulseHostUrl).buildUpon().apply {
        // Only AD breakpoints count, converted from milliseconds to seconds as doubles: starts at
        // 30000 and 605500 ms give "30.0,605.5". With no ad breakpoints the string is empty and bp
        // is left out below.
        val breakpoints = playVideo.videoPlayback.mediaBreakpoints.filter { it.type == MediaBreakpointType.AD }.map { it.startTimeMs / 1000.0 }.joinToString(",")
        appendAdParameters(this, adsConfig, adsMetadata, playerInit, playVideo)
        // Appended after the ad parameters, so rt, tt and any bp come last in the query.
        appendQueryParameter("rt", "vmap_1.0")
            .appendQueryParameter("tt", "p,m,pa")

        if (breakpoints.isNotEmpty()) {
            appendQueryParameter("bp", breakpoints)
        }
    }.build()

    override val name = AdsProviderName.PULSE
}
