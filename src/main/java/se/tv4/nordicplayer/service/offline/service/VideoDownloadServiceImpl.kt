/*
 * Fetches offline download metadata for an asset from a remote download endpoint and turns it into
 * a VideoDownload or into a typed exception. load calls the Retrofit API, then buildDownload maps
 * the license, manifest URL, expiry times and Youbora data. Any HttpException is passed to
 * handleHttpError, which parses the JSON error body with the same Gson instance and maps its error
 * code to an ErrorType or to UnauthorizedException. Streaming locations in the error body are
 * turned into display platform names, and timestamps become epoch milliseconds.
 */
package se.tv4.nordicplayer.service.offline.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.nordicplayer.config.OfflineConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.service.adapter.JSONObjectAdapter
import se.tv4.nordicplayer.service.data.StreamingLocationData
import se.tv4.nordicplayer.service.data.VideoLoadErrorData
import se.tv4.nordicplayer.service.offline.api.DownloadApi
import se.tv4.nordicplayer.service.offline.api.DownloadResponse
import se.tv4.nordicplayer.service.offline.data.DownloadRequest
import se.tv4.nordicplayer.service.offline.data.VideoDownload
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.util.isAuthError
import se.tv4.nordicplayer.util.isAuthStatusCode
import se.tv4.nordicplayer.video.CastlabsLicense
import se.tv4.nordicplayer.video.ErrorType
import se.tv4.nordicplayer.video.StreamingLocation
import se.tv4.nordicplayer.video.VideoLoadErrorDetails
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.nordicplayer.video.tracking.VideoTrackingMetadata
import se.tv4.nordicplayer.video.tracking.YouboraTrackingMetadata
import timber.log.Timber

class VideoDownloadServiceImpl(
    private val playerConfig: PlayerConfig,
    private val offlineConfig: OfflineConfig
) : VideoDownloadService {

    /**
     * JSONObjectAdapter is registered so JSONObject fields deserialize the same way in API
     * responses and in error bodies parsed by handleHttpError.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(JSONObject::class.java, JSONObjectAdapter())
        .create()

    /**
     * Built eagerly when the service is constructed, so an invalid endpointUrl fails at
     * construction rather than on the first load.
     */
    private val downloadApi: DownloadApi = Retrofit.Builder().baseUrl(offlineConfig.endpointUrl)
        .addConverterFactory(GsonConverterFactory.create(gson)).build().create(DownloadApi::class.java)

    /**
     * Uses two try blocks: the first covers the network call and the second covers mapping the
     * response, and errors from both are logged or translated the same way.
     */
    override suspend fun load(request: DownloadRequest): VideoDownload {
        val response = try {
            // The access token is sent as a Bearer value only when present; a null token passes a
            // null header.
            downloadApi.getDownload(
                assetId = request.assetId,
                service = "tv4play",
                device = playerConfig.playbackApiConfig.device,
                protocol = "dash",
                drm = offlineConfig.drm,
                authorizationHeader = request.accessToken?.let { "Bearer $it" }
            )
        } catch (err: HttpException) {
            // handleHttpError returns Nothing and always throws, so the try expression still has
            // the response type.
            handleHttpError(request, err)
        } catch (err: Exception) {
            Timber.e(err, "Extract response failed")
            throw err
        }

        try {
            // A missing manifest raises VideoLoadException here, which the generic catch logs and
            // rethrows unchanged.
            return buildDownload(request, response)
        } catch (err: HttpException) {
            handleHttpError(request, err)
        } catch (err: Exception) {
            Timber.e(err, "Extract response failed")
            throw err
        }
    }

    private fun buildDownload(request: DownloadRequest, response: DownloadResponse): VideoDownload {
        // The license is optional; without one the download carries a null CastlabsLicense.
        val license = response.license?.let {
            CastlabsLicense(
                url = it.castlabsServer,
                token = it.castlabsToken
            )
        }
        val videoUrl = response.manifestUrl
        // The manifest URL is the only required field; a response without it is reported as
        // ASSET_NOT_FOUND.
        return if (videoUrl != null) {
            // drmValidTo and playableUntil become 0 when the response omits the matching
            // timestamp.
            VideoDownload(
                assetId = request.assetId,
                manifestUrl = videoUrl,
                castlabsLicense = license,
                drmValidTo = parseToEpochMillis(response.licenceExpires),
                playableUntil = parseToEpochMillis(response.expires),
                videoTrackingMetadata = VideoTrackingMetadata(
                    youboraTrackingMetadata = response.trackingData?.youboraTrackingData?.let {
                        // Only Youbora metadata is filled from the response; the other trackers
                        // are always null for downloads.
                        YouboraTrackingMetadata(
                            videoId = it.videoId,
                            videoTitle = it.videoTitle,
                            videoCategory = it.videoCategory
                        )
                    },
                    nielsenTrackingMetadata = null,
                    wireTrackingMetadata = null,
                    kilkayaTrackingMetadata = null
                )
            )
        } else {
            throw VideoLoadException(
                details = VideoLoadErrorDetails(
                    assetId = request.assetId,
                    errorType = ErrorType.ASSET_NOT_FOUND
                ),
                cause = Exception("No manifest URL")
            )
        }
    }

    // Turns an HTTP error into an UnauthorizedException or a VideoLoadException built from the error body.
    private fun handleHttpError(request: DownloadRequest, error: HttpException): Nothing {
        // Without a response or an error body, there is nothing to parse, so the original
        // HttpException is rethrown.
        val response = error.response() ?: throw error
        val body = response.errorBody() ?: throw error
        val data = try {
            gson.fromJson(body.charStream(), VideoLoadErrorData::class.java)
        } catch (parseError: Exception) {
            // An unreadable body still yields UnauthorizedException when the status code counts as
            // an auth status; otherwise the raw error propagates.
            if (isAuthStatusCode(error.code())) throw UnauthorizedException(error)
            Timber.w(parseError, "Video error parsing failed")
            throw error
        }
        val assetId = request.assetId
        // The URL of the request that failed is kept in the error details, including its query
        // parameters.
        val playUrl = response.raw().request.url.toString()

        // The code is uppercased first, so "asset_expired" also matches. Three stream-limit codes
        // collapse to STREAM_LIMIT_REACHED. Unknown or null codes give a null errorType unless
        // isAuthError holds.
        val errorType = when (data.errorCode?.uppercase()) {
            "ASSET_EXPIRED" -> ErrorType.ASSET_EXPIRED
            "ASSET_NOT_FOUND" -> ErrorType.ASSET_NOT_FOUND
            "ASSET_PLAYBACK_INVALID_GEO_LOCATION" -> ErrorType.INVALID_GEO_LOCATION
            "ASSET_PLAYBACK_PORTABILITY_REQUIRED_FOR_GEO_LOCATION" -> ErrorType.PORTABILITY_REQUIRED
            "ASSET_PLAYBACK_PROXY_BLOCKED" -> ErrorType.ASSET_PLAYBACK_PROXY_BLOCKED
            "MISSING_SUBSCRIPTION" -> ErrorType.MISSING_SUBSCRIPTION
            "SESSION_NOT_AUTHENTICATED", "UNAUTHORIZED" -> throw UnauthorizedException(error)
            "STREAM_LIMIT_QUOTA_EXCEEDED" -> ErrorType.STREAM_LIMIT_REACHED
            "STREAM_LIMIT_REACHED" -> ErrorType.STREAM_LIMIT_REACHED
            "STREAM_LIMIT_SINGLE_STREAM_VIOLATION" -> ErrorType.STREAM_LIMIT_REACHED
            else -> {
                if (error.isAuthError) throw UnauthorizedException(error)
                else null
            }
        }

        val message = data.message
        val title = data.details?.title
        // Non-positive countdowns are dropped: 0 becomes null, while 30 stays 30.
        val countdown = data.details?.countdown?.takeIf { it > 0L }
        // A missing isLive flag counts as false.
        val isLive = data.details?.isLive == true
        // A missing list yields an empty list, never null.
        val streamingLocations = data.details?.streamingLocations?.map { it.toStreamingLocation() }.orEmpty()
        throw VideoLoadException(
            details = VideoLoadErrorDetails(assetId, errorType, data.errorCode, message, title, countdown = countdown, isLive = isLive, streamingLocations = streamingLocations, playUrl = playUrl),
            cause = error
        )
    }

    private fun StreamingLocationData.toStreamingLocation(): StreamingLocation {
        // For "computer", OS "macos" gives "Mac" and any other OS, including null, gives "PC". For
        // other platforms the trimmed OS decides; a null OS becomes " " and falls through to null.
        // The inner branch names the receiver's platform explicitly because the local being
        // declared has the same name.
        val platform = when (platform) {
            "computer" -> if (operatingSystem == "macos") "Mac" else "PC"
            else -> when (operatingSystem?.trim() ?: " ") {
                "android" -> if (this@toStreamingLocation.platform == "bigscreen") "Android TV" else "Android"
                "chromecast" -> "Chromecast"
                "ios" -> "iPhone"
                "orsay", "tizen", "webos" -> "Smart TV"
                "tvos" -> "Apple TV"
                else -> null
            }
        }
        // Combinations that are not recognised pass a null platform to StreamingLocation.
        return StreamingLocation(platform, title, city)
    }

    companion object {
        private fun parseToEpochMillis(dateTime: String?): Long {
            // Null or blank input maps to 0 rather than throwing.
            if (dateTime.isNullOrBlank()) return 0L
            // The pattern requires whole seconds and an offset. Other layouts throw
            // DateTimeParseException, which load logs and rethrows. The same wall time ending in Z
            // and ending in +01 differs by 3600000 ms.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX")
            return OffsetDateTime.parse(dateTime, formatter)
                .toInstant()
                .toEpochMilli()
        }
    }
}
