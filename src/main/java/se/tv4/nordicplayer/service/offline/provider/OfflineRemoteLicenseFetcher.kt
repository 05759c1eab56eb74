/*
 * Downloads a Widevine offline license for a DASH asset. It puts the auth token on the given
 * OkHttp factory, loads the manifest, and reads the DRM init data from the first period's format.
 * OfflineLicenseHelper then requests a key set ID, and the license's remaining duration becomes an
 * absolute expiry time. The network calls block the calling thread.
 */
package se.tv4.nordicplayer.service.offline.provider

import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import se.tv4.nordicplayer.service.offline.data.VideoLicense
import se.tv4.nordicplayer.video.CastlabsLicense

/**
 * Fetches an offline video license directly from the license server.
 */
internal object OfflineRemoteLicenseFetcher {

    fun fetchLicense(
        okHttpDataSourceFactory: OkHttpDataSource.Factory,
        castlabsLicense: CastlabsLicense,
        manifestUrl: String,
    ): VideoLicense? {
        // The headers set here stay on the caller's factory after the method returns.
        val requestProperties = mapOf(
            "Content-Type" to "application/octet-stream",
            "x-dt-auth-token" to castlabsLicense.token,
        )

        // Headers used for both the license and the manifest requests
        okHttpDataSourceFactory.setDefaultRequestProperties(requestProperties)

        // Setup offline license helper
        val offlineLicenseHelper = OfflineLicenseHelper.newWidevineInstance(
            castlabsLicense.url,
            okHttpDataSourceFactory,
            DrmSessionEventListener.EventDispatcher()
        )
        // get the manifest
        val dataSource = okHttpDataSourceFactory.createDataSource()
        val manifestData: DashManifest = DashUtil.loadManifest(dataSource, Uri.parse(manifestUrl))

        // choose preferred video representation, falling back to audio
        val period = manifestData.getPeriod(0)
        // Null when the period has neither a video nor an audio representation. In that case no
        // license is requested.
        val format: Format? = DashUtil.loadFormatWithDrmInitData(dataSource, period)
        val offlineLicenseKeySetId: ByteArray? = format?.run { offlineLicenseHelper.downloadLicense(this) }
        var expiry = 0L
        if (offlineLicenseKeySetId != null) {
            // The first value of the returned pair is the license duration in seconds. For
            // example, 3600 s left at time T gives an expiry of T + 3,600,000 ms.
            expiry = System.currentTimeMillis() +
                offlineLicenseHelper.getLicenseDurationRemainingSec(offlineLicenseKeySetId).first * 1000
        }
        // Frees the helper's DRM session resources once the key set ID and duration have been
        // read.
        offlineLicenseHelper.release()

        // Null when no format or key set ID was obtained. Otherwise the expiry is paired with the
        // key set ID that offline playback needs.
        return offlineLicenseKeySetId?.run {
            VideoLicense(expiry, this)
        }
    }
}
