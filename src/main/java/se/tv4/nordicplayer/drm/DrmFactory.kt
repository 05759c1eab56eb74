/*
 * Builds media3 DRM session managers whose key requests are sent with a license fetched from the
 * video service instead of to the media item's license URL. The first key request uses whatever
 * license is stored; if it fails, a fresh license is fetched for assetId, stored and used for a
 * retry. Once licenseUsed is true, every later request fetches a fresh license first. Callers must
 * set assetId before a refresh can succeed, and license, licenseUsed and the key request path
 * share one lock, so concurrent key requests run one after another.
 */
package se.tv4.nordicplayer.drm

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import com.google.common.primitives.Ints
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.SecurityLevel
import se.tv4.nordicplayer.video.CastlabsLicense
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.state.UnauthorizedException
import timber.log.Timber

@UnstableApi
internal class DrmFactory(
    private val playerInit: PlayerInit,
    private val dataSourceFactory: DefaultDataSource.Factory,
    private val clientAuthentication: ClientAuthentication,
    private val videoService: VideoService,
) : DrmSessionManagerProvider {

    /**
     * Required by refreshLicenseAndRequestKey; while it is null, every refresh fails with a
     * VideoNotStartedForDrmException cause.
     */
    var assetId: String? = null
    var sessionId: String? = null
    /**
     * When null, key requests go to the media item's license URL without the auth token header.
     */
    var license: CastlabsLicense? = null
    var securityLevel: SecurityLevel? = null
    /**
     * Set after the first key request returns, which makes every later request fetch a new license
     * first.
     */
    var licenseUsed = false

    private val lock = Object()
    private val mutableLicenseState = MutableStateFlow<CastlabsLicense?>(null)
    val licenseState: StateFlow<CastlabsLicense?> = mutableLicenseState

    private val mediaDrmProvider = ExoMediaDrm.Provider { uuid ->
        FrameworkMediaDrm.newInstance(uuid)
    }

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // Items without a DRM configuration get a manager that supports no DRM, so they never
        // reach the callbacks below.
        val drmConfiguration = mediaItem.playbackProperties?.drmConfiguration ?: return DrmSessionManager.DRM_UNSUPPORTED

        val callback = HttpMediaDrmCallback(
            drmConfiguration.licenseUri?.toString(),
            dataSourceFactory,
        )
        // Headers are set on one callback object shared by this manager's requests, so these
        // headers, and the token header that requestKey adds later, go with every request it
        // sends.
        drmConfiguration.licenseRequestHeaders.forEach { header ->
            callback.setKeyRequestProperty(header.key, header.value)
            Timber.d("Initial header: ${header.key} = ${header.value}")
        }

        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(drmConfiguration.scheme, mediaDrmProvider)
            .setMultiSession(drmConfiguration.multiSession)
            .setUseDrmSessionsForClearContent(*Ints.toArray(drmConfiguration.forcedSessionTrackTypes))
            .setSessionKeepaliveMs(1000L * 60 * 20) // 20 minutes
            .build(object : MediaDrmCallback {

                override fun executeKeyRequest(
                    uuid: UUID,
                    request: ExoMediaDrm.KeyRequest,
                ): ByteArray {
                    // The lock is held for the whole request, including network calls. The nested
                    // synchronized blocks in the helpers are reentrant on the same thread, so they
                    // do not deadlock.
                    return synchronized(lock) {
                        Timber.d("executeWithKeyRetry")
                        if (licenseUsed) {
                            Timber.d("License used, requesting a new one")
                            refreshLicenseAndRequestKey(
                                request = request,
                                uuid = uuid,
                                exception = {
                                    MediaDrmCallbackException(
                                        DataSpec(Uri.parse(request.licenseServerUrl)),
                                        Uri.EMPTY,
                                        emptyMap(),
                                        0,
                                        IllegalStateException("License already used"),
                                    )
                                },
                                callback = callback,
                            )
                        } else {
                            // A failed first attempt gets one retry with a refreshed license; if
                            // that retry also throws, licenseUsed stays false.
                            val result = try {
                                Timber.d("License not used, using it now")
                                requestKey(callback, request, uuid)
                            } catch (e: MediaDrmCallbackException) {
                                Timber.w(e, "Trying to handle DRM key request error")
                                refreshLicenseAndRequestKey(
                                    request = request,
                                    uuid = uuid,
                                    exception = { e },
                                    callback = callback,
                                )
                            }
                            licenseUsed = true
                            result
                        }
                    }
                }

                override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
                    return callback.executeProvisionRequest(uuid, request)
                }
            })
            .apply {
                // Mode 0 is plain playback mode; it is applied to the built manager together with
                // the configuration's key set ID.
                setMode(0, drmConfiguration.keySetId)
            }
    }

    private fun refreshLicenseAndRequestKey(
        request: ExoMediaDrm.KeyRequest,
        uuid: UUID,
        exception: () -> MediaDrmCallbackException,
        callback: HttpMediaDrmCallback,
    ): ByteArray {
        // The exception factory is called only when something fails, so no exception object is
        // built on the success path.
        val assetId = assetId ?: throw exception().withCause(VideoNotStartedForDrmException("No asset ID"))
        // A null license from the service is also turned into the caller's exception, with a
        // NoLicenseForDrmException as its cause.
        val refreshedLicense = runBlocking {
            try {
                // The first attempt uses a token that is refreshed only if needed; on
                // UnauthorizedException, one more attempt forces a new token. A failure of that
                // second attempt is not caught by the following clause and leaves this method
                // unwrapped.
                videoService.getDrmLicense(
                    assetId = assetId,
                    token = clientAuthentication.refreshAuthentication(force = false),
                    protocol = null,
                )
            } catch (e: UnauthorizedException) {
                videoService.getDrmLicense(
                    assetId = assetId,
                    token = clientAuthentication.refreshAuthentication(force = true),
                    protocol = null,
                )
            } catch (e: Exception) {
                throw exception().withCause(NoLicenseForDrmException("Error retrieving DRM", e))
            }
        } ?: throw exception().withCause(NoLicenseForDrmException("No license for DRM"))
        synchronized(lock) {
            license = refreshedLicense
        }
        return try {
            // A failure here means even the fresh license got no key, so the cause marks the
            // refreshed-user case.
            requestKey(callback, request, uuid)
        } catch (e: MediaDrmCallbackException) {
            throw e.withCause(NoLicenseForRefreshedUserDrmException("No license for refreshed user", e))
        }
    }

    /**
     * Reads license under the lock once; without a license, the original request is sent unchanged
     * through the callback.
     */
    private fun requestKey(
        callback: HttpMediaDrmCallback,
        request: ExoMediaDrm.KeyRequest,
        uuid: UUID,
    ): ByteArray {
        // With a fetched license, send the request to its URL with its token
        return synchronized(lock) { license }?.let { license ->
            val url = license.url
            // Keeps the request data and type but swaps in the license's URL, and the token header
            // is set before sending.
            val overridedKeyRequest = ExoMediaDrm.KeyRequest(request.data, url, request.requestType)
            callback.setKeyRequestProperty("x-dt-auth-token", license.token)
            Timber.d("Override url ${request.licenseServerUrl} with $url, from: $license")
            callback.executeKeyRequest(uuid, overridedKeyRequest)
        } ?: callback.executeKeyRequest(uuid, request)
    }

    companion object {

        /**
         * Rebuilds the exception with all request details but a new cause, since the cause is
         * fixed at construction. For example, the License already used cause is replaced by a
         * NoLicenseForDrmException when the license fetch fails.
         */
        private fun MediaDrmCallbackException.withCause(cause: Exception): MediaDrmCallbackException {
            return MediaDrmCallbackException(
                dataSpec,
                uriAfterRedirects,
                responseHeaders,
                bytesLoaded,
                cause,
            )
        }
    }
}
