/*
 * Builds one tracking request per call from the configured base URL. It adds the app id, event
 * type, the video's URL, title, type, section and thumbnail, the live flag, the offset, the
 * platform, the watched duration and the package name as query parameters. The request runs
 * synchronously on the calling thread through the OkHttp client.
 */
package se.tv4.nordicplayer.analytics.kilkaya

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import se.tv4.nordicplayer.config.tracking.KilkayaTrackingConfig
import se.tv4.nordicplayer.video.tracking.KilkayaTrackingMetadata
import timber.log.Timber

/**
 * Reports the video view to the Kilkaya collector as a GET request with the view's data as query
 * parameters. A failed request is logged and dropped.
 */
class KilkayaApiImpl(
    private val context: Context,
    private val trackingConfig: KilkayaTrackingConfig,
    private val trackingData: KilkayaTrackingMetadata,
    private val offsetSeconds: Int,
    private val platform: KilkayaPlatform,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
) : KilkayaApi {

    override fun trackEvent(eventType: KilkayaEventType, durationMillis: Long) {
        // toHttpUrl throws for a base URL that isn't http(s), before the try. Duration is sent in
        // whole seconds, truncated: 59999 ms becomes 59.
        val url = trackingConfig.baseUrl.toHttpUrl().newBuilder()
            .addQueryParameter("i", trackingConfig.appId)
            .addQueryParameter("e", eventType.value)
            .addQueryParameter("u", trackingData.videoUrl)
            .addQueryParameter("t", trackingData.videoTitle)
            .addQueryParameter("vt", trackingData.videoType)
            .addQueryParameter("s", trackingData.videoSection)
            .addQueryParameter("img", trackingData.thumbnailUrl)
            .addQueryParameter("l", if (trackingData.isLive) "1" else "0")
            .addQueryParameter("o", offsetSeconds.toString())
            .addQueryParameter("p", platform.value)
            .addQueryParameter("d", (durationMillis / 1000).toString())
            .addQueryParameter("app", context.packageName)
            .build()
        try {
            // The response is closed without being read, and its status isn't checked.
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().close()
        } catch (e: Exception) {
            // Any failure, including having no network, is only logged.
            Timber.w(e, "Kilkaya ${eventType.value} failed")
        }
    }
}
