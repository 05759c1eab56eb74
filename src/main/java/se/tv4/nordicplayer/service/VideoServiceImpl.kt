/*
 * Turns playback API responses into player-ready objects and errors. One Retrofit client, built
 * from the configured endpoint, serves the DRM license and play requests. A second client, built
 * lazily, fetches live stream info. getPlay is the main path: it requests the play response, may
 * fetch stream info, then runs the private builders and companion mappers over the body to
 * assemble a VideoPlayback. HTTP failures become UnauthorizedException or VideoLoadException by
 * parsing the error body with the same Gson instance that decodes responses.
 */
package se.tv4.nordicplayer.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.UUID
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.service.adapter.JSONObjectAdapter
import se.tv4.nordicplayer.service.api.StreamInfoApi
import se.tv4.nordicplayer.service.api.VideoApi
import se.tv4.nordicplayer.service.data.PlayResponse
import se.tv4.nordicplayer.service.data.StreamType
import se.tv4.nordicplayer.service.data.ThumbnailsTypeData
import se.tv4.nordicplayer.service.data.UserTier
import se.tv4.nordicplayer.service.data.VideoLoadErrorData
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.util.isAuthError
import se.tv4.nordicplayer.util.isAuthStatusCode
import se.tv4.nordicplayer.video.CastlabsLicense
import se.tv4.nordicplayer.video.ContentRating
import se.tv4.nordicplayer.video.ErrorType
import se.tv4.nordicplayer.video.LiveStreamInfo
import se.tv4.nordicplayer.video.LiveStreamInfoAdBreak
import se.tv4.nordicplayer.video.MediaBreakpoint
import se.tv4.nordicplayer.video.MediaBreakpointType
import se.tv4.nordicplayer.video.StreamingLocation
import se.tv4.nordicplayer.video.Thumbnails
import se.tv4.nordicplayer.video.ThumbnailsType
import se.tv4.nordicplayer.video.Video
import se.tv4.nordicplayer.video.VideoLoadErrorDetails
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.video.VideoType
import se.tv4.nordicplayer.video.ads.AdBreakBumpers
import se.tv4.nordicplayer.video.ads.AdsMetadata
import se.tv4.nordicplayer.video.ads.FreeWheelAdsMetadata
import se.tv4.nordicplayer.video.ads.PulseAdsMetadata
import se.tv4.nordicplayer.video.ads.PulseAdsVideoMetadata
import se.tv4.nordicplayer.video.tracking.KilkayaTrackingMetadata
import se.tv4.nordicplayer.video.tracking.NielsenTrackingMetadata
import se.tv4.nordicplayer.video.tracking.VideoTrackingMetadata
import se.tv4.nordicplayer.video.tracking.WireTrackingMetadata
import se.tv4.nordicplayer.video.tracking.YouboraLoadBalancerOptions
import se.tv4.nordicplayer.video.tracking.YouboraTrackingMetadata
import timber.log.Timber

/**
 * Implements VideoService for one PlayerConfig and PlayerMode. The mode is fixed at construction,
 * so preview behaviour (ad mode, extra path and dropped ads metadata) cannot change per call. The
 * coroutineScope is used only to launch the play request in getPlay.
 */
internal class VideoServiceImpl(
    private val playerConfig: PlayerConfig,
    private val playerMode: PlayerMode,
    private val coroutineScope: CoroutineScope,
) : VideoService {
    /**
     * Error codes expected in a play error body. getPlay upper-cases the received errorCode before
     * matching, so a lower-case code from the server still matches these.
     */
    private object ErrorCodes {
        const val ASSET_PLAYBACK_PROXY_BLOCKED = "ASSET_PLAYBACK_PROXY_BLOCKED"
        const val ASSET_PLAYBACK_PORTABILITY_REQUIRED_FOR_GEO_LOCATION =
            "ASSET_PLAYBACK_PORTABILITY_REQUIRED_FOR_GEO_LOCATION"
        const val STREAM_LIMIT_QUOTA_EXCEEDED = "STREAM_LIMIT_QUOTA_EXCEEDED"
        const val STREAM_LIMIT_SINGLE_STREAM_VIOLATION = "STREAM_LIMIT_SINGLE_STREAM_VIOLATION"
        const val STREAM_LIMIT_REACHED = "STREAM_LIMIT_REACHED"
        const val ASSET_NOT_FOUND = "ASSET_NOT_FOUND"
        const val ASSET_EXPIRED = "ASSET_EXPIRED"
        const val ASSET_PLAYBACK_INVALID_GEO_LOCATION = "ASSET_PLAYBACK_INVALID_GEO_LOCATION"
        const val UNAUTHORIZED = "UNAUTHORIZED"
        const val MISSING_SUBSCRIPTION = "MISSING_SUBSCRIPTION"
        const val SESSION_NOT_AUTHENTICATED = "SESSION_NOT_AUTHENTICATED"
    }

    /**
     * Shared by both Retrofit clients and by the error-body parsing in getPlay, so
     * JSONObjectAdapter applies to every JSONObject field in responses and error bodies alike.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(JSONObject::class.java, JSONObjectAdapter()).create()
    /**
     * Built eagerly when the service is created, so the configured endpointUrl must already be a
     * valid base URL then, or Retrofit throws during construction.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(playerConfig.playbackApiConfig.endpointUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
    private val videoApi = retrofit.create(VideoApi::class.java)
    /**
     * Built on the first getStreamInfo call, so a service that never fetches stream info never
     * creates this client. It shares the Gson converter but not the configured endpoint.
     */
    private val streamInfoApi by lazy {
        // NOTE: Dynamic baseUrl
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(StreamInfoApi::class.java)
    }

    /**
     * The token, when present, is sent as a Bearer authorization header, and a null token sends
     * none. The caller's protocol overrides the configured one. A response without license data
     * yields null. An HTTP error with an auth status code becomes UnauthorizedException, and any
     * other HTTP error is rethrown unchanged.
     */
    override suspend fun getDrmLicense(assetId: String, token: String?, protocol: String?): CastlabsLicense? {
        val playbackConfig = playerConfig.playbackApiConfig
        val authHeader = token?.let { "Bearer $it" }
        return try {
            val licenseResponse = videoApi.getDrmLicense(
                assetId = assetId,
                service = "tv4play",
                device = playbackConfig.device,
                deviceModel = playbackConfig.model,
                protocol = protocol ?: playbackConfig.protocol,
                drm = playbackConfig.drm,
                authorizationHeader = authHeader,
            )
            licenseResponse.castlabsLicense?.let { CastlabsLicense(it.url, it.token) }
        } catch (e: HttpException) {
            if (isAuthStatusCode(e.code())) throw UnauthorizedException(e) else throw e
        }
    }

    /**
     * Converts each ad break into both epoch and stream-relative times, where stream-relative
     * means an offset from startTimeMsEpoch. For example, with a start of 1,000,000 and a break
     * from 1,030,000 to 1,060,000, the break sits at 30,000 to 60,000 ms in the stream. A missing
     * ad break list becomes an empty list.
     */
    override suspend fun getStreamInfo(streamInfoUrl: String): LiveStreamInfo {
        val streamInfoResponse = streamInfoApi.getStreamInfo(streamInfoUrl)
        val startedAt = streamInfoResponse.startTimeMsEpoch
        val adBreaks = streamInfoResponse.adBreaks?.map { adBreak ->
            LiveStreamInfoAdBreak(
                adStartTimeMsEpoch = adBreak.adStartTimeMsEpoch,
                adStartTimeMsStream = adBreak.adStartTimeMsEpoch - startedAt,
                adEndTimeMsEpoch = adBreak.adEndTimeMsEpoch,
                adEndTimeMsStream = adBreak.adEndTimeMsEpoch - startedAt,
            )
        } ?: emptyList()

        return LiveStreamInfo(
            durationMs = streamInfoResponse.durationMs,
            ended = streamInfoResponse.ended,
            adBreaks = adBreaks,
            startTimeMsEpoch = startedAt,
            liveEdgeTimeMsEpoch = streamInfoResponse.liveEdgeTimeMsEpoch,
        )
    }

    /**
     * Only HttpException is caught below. A VideoLoadException raised while building the playback,
     * such as for a missing stream type or manifest URL, therefore reaches the caller untouched.
     * overrideSource replaces the configured protocol for the request and is also stored on the
     * result.
     */
    override suspend fun getPlay(assetId: String, token: String?, overrideSource: String?): VideoPlayback {
        return try {
            val playbackConfig = playerConfig.playbackApiConfig
            // Preview mode requests non-DAI ads and the preview path; every other mode uses the
            // velnodex3 ad mode and no extra path.
            val adMode = if (playerMode == PlayerMode.PREVIEW) {
                "non_dai"
            } else {
                "velnodex3"
            }
            val previewPath = if (playerMode == PlayerMode.PREVIEW) {
                "/preview"
            } else {
                ""
            }

            val authHeader = token?.let { "Bearer $it" }
            // The request is launched in the injected scope and awaited at once, so this call
            // still suspends until the response arrives, and a request failure surfaces from
            // await.
            val playResponseAsync = coroutineScope.async {
                videoApi.getPlay(
                    assetId = assetId,
                    extraPath = previewPath,
                    service = "tv4play",
                    device = playbackConfig.device,
                    deviceModel = playbackConfig.model,
                    protocol = overrideSource ?: playbackConfig.protocol,
                    drm = playbackConfig.drm,
                    capabilities = adMode,
                    authorizationHeader = authHeader,
                )
            }
            val playResponse = playResponseAsync.await()
            val body = playResponse.body()
            // A successful status with no body is also turned into an HttpException. Its errorBody
            // is then null, so the catch below rethrows it as is.
            if (!playResponse.isSuccessful || body == null) {
                throw HttpException(playResponse)
            }
            val streamInfoUrl = body.playback.streamInfoUrl
            // Stream info is optional. No request is made without a stream info URL, and any
            // failure is logged and leaves liveStreamInfo null instead of failing the whole load.
            val liveStreamInfo = streamInfoUrl?.let {
                try {
                    getStreamInfo(it)
                } catch (e: Exception) {
                    Timber.e(e, "Stream info error")
                    null
                }
            }
            // The video is keyed by the asset id from the response body, not the requested
            // assetId. The error path below reports the requested id instead.
            val video = body.toVideo(assetId = body.assetId)
            Timber.d("playResponse $body")
            // Without a stream type the asset cannot be played, so the load fails as
            // ASSET_NOT_FOUND, carrying the title and live flag already mapped into video.
            val streamType = body.playback.streamType
                ?: throw VideoLoadException(
                    details = VideoLoadErrorDetails(
                        assetId = body.assetId,
                        errorType = ErrorType.ASSET_NOT_FOUND,
                        title = video.title,
                        isLive = video.isLive,
                    ),
                    cause = Exception("No stream type"),
                )
            // The when has no else branch, so adding a value to the response StreamType enum stops
            // this from compiling until the value is mapped here.
            val mappedStreamType = when (streamType) {
                StreamType.DASH -> se.tv4.nordicplayer.video.StreamType.DASH
                StreamType.HLS -> se.tv4.nordicplayer.video.StreamType.HLS
            }

            val playback = body.playback
            val castlabsLicenseData = playback.castlabsLicense
            val castlabsLicense = castlabsLicenseData?.let {
                CastlabsLicense(it.url, it.token)
            }
            val mediaBreakpoints = body.mapMediaBreakpoints()
            val pulseAdsMetadata = buildPulseAdsMetadata(body)
            // freeWheelAdsMetadata is derived from the video metadata of pulseAdsMetadata, so both
            // are present or both are null.
            val ads = pulseAdsMetadata?.let { FreeWheelAdsMetadata(it.videoMetadata) }
            // Dropped in preview mode and when neither part exists. Because both parts follow
            // pulseAdsMetadata, the result is non-null exactly when pulse metadata was built
            // outside preview mode.
            val adsMetadata = AdsMetadata(
                freeWheelAdsMetadata = ads,
                pulseAdsMetadata = pulseAdsMetadata,
            ).takeIf { playerMode != PlayerMode.PREVIEW }
                ?.takeIf { it.freeWheelAdsMetadata != null || it.pulseAdsMetadata != null }
            val trackingMetadata = buildTrackingMetadata(body)
            val thumbnails = body.mapThumbnails()
            val manifestUrl = playback.manifestUrl
                ?: throw VideoLoadException(
                    details = VideoLoadErrorDetails(
                        assetId = body.assetId,
                        errorType = ErrorType.ASSET_NOT_FOUND,
                        title = video.title,
                        isLive = video.isLive,
                    ),
                    cause = Exception("No manifest URL"),
                )

            // sessionId is generated anew on every call, so two loads of the same asset get
            // different ids. playUrl is the URL of the request Retrofit actually sent. An empty
            // start-over URL becomes null.
            VideoPlayback(
                video = video,
                streamType = mappedStreamType,
                manifestUrl = manifestUrl,
                castlabsLicense = castlabsLicense,
                mediaBreakpoints = mediaBreakpoints,
                startOverManifestUrl = playback.startoverManifestUrl?.takeIf { it.isNotEmpty() },
                dvrAccessUrl = playback.dvrAccessUrl,
                originUrl = playback.originUrl,
                streamInfoUrl = playback.streamInfoUrl,
                playUrl = playResponse.raw().request.url.toString(),
                liveStreamInfo = liveStreamInfo,
                videoTrackingMetadata = trackingMetadata,
                isStitched = playback.isStitched,
                adsMetadata = adsMetadata,
                sessionId = "s-" + UUID.randomUUID(),
                userTier = body.userTier?.let {
                    // Exhaustive over the response UserTier, so a new tier must be mapped here
                    // before this compiles. A null tier stays null.
                    when (it) {
                        UserTier.AVOD -> se.tv4.nordicplayer.video.UserTier.AVOD
                        UserTier.HVOD -> se.tv4.nordicplayer.video.UserTier.HVOD
                        UserTier.SVOD -> se.tv4.nordicplayer.video.UserTier.SVOD
                    }
                },
                overrideStreamingProtocol = overrideSource,
                thumbnails = thumbnails,
                isAdsEnabled = body.metadata.hideAds.not(),
            )
        } catch (e: HttpException) {
            // Without a response or an error body there is nothing to parse, so the original
            // HttpException propagates.
            val response = e.response()
            val errorBody = response?.errorBody()
            if (response == null || errorBody == null) {
                throw e
            }
            // A body that parses to null is turned into an exception, so it takes the same path as
            // malformed JSON. An auth status code then becomes UnauthorizedException; anything
            // else logs the parse failure and rethrows the original HttpException.
            val errorData = try {
                gson.fromJson(errorBody.charStream(), VideoLoadErrorData::class.java)
                    ?: throw IllegalStateException("Empty error body")
            } catch (parsingException: Exception) {
                if (isAuthStatusCode(e.code())) {
                    throw UnauthorizedException(e)
                } else {
                    Timber.w(parsingException, "Video error parsing failed")
                    throw e
                }
            }
            val playUrl = response.raw().request.url.toString()
            // Matching is case-insensitive through upper-casing. For example,
            // "stream_limit_reached" maps to STREAM_LIMIT_REACHED, as do the quota and
            // single-stream codes. A null or unknown code gives a null errorType, unless the HTTP
            // error itself counts as an auth error, which throws UnauthorizedException.
            val errorType = when (errorData.errorCode?.uppercase()) {
                // These codes skip VideoLoadException, so callers see an unauthorized session
                // whatever the HTTP status was.
                ErrorCodes.UNAUTHORIZED,
                ErrorCodes.SESSION_NOT_AUTHENTICATED,
                -> throw UnauthorizedException(e)

                ErrorCodes.ASSET_PLAYBACK_PROXY_BLOCKED -> ErrorType.ASSET_PLAYBACK_PROXY_BLOCKED

                ErrorCodes.ASSET_PLAYBACK_PORTABILITY_REQUIRED_FOR_GEO_LOCATION -> ErrorType.PORTABILITY_REQUIRED

                ErrorCodes.MISSING_SUBSCRIPTION -> ErrorType.MISSING_SUBSCRIPTION

                ErrorCodes.STREAM_LIMIT_QUOTA_EXCEEDED,
                ErrorCodes.STREAM_LIMIT_SINGLE_STREAM_VIOLATION,
                ErrorCodes.STREAM_LIMIT_REACHED,
                -> ErrorType.STREAM_LIMIT_REACHED

                ErrorCodes.ASSET_NOT_FOUND -> ErrorType.ASSET_NOT_FOUND

                ErrorCodes.ASSET_EXPIRED -> ErrorType.ASSET_EXPIRED

                ErrorCodes.ASSET_PLAYBACK_INVALID_GEO_LOCATION -> ErrorType.INVALID_GEO_LOCATION

                else -> if (e.isAuthError) throw UnauthorizedException(e) else null
            }
            val videoDetails = errorData.details
            val countdownValue = videoDetails?.countdown
            // Only a positive countdown is kept; 0 or a negative value becomes null.
            val countdown = if (countdownValue != null && countdownValue > 0) {
                countdownValue
            } else {
                null
            }

            // Every parsed error that is not an auth error ends here, with the HttpException as
            // cause. isLive is false when the details or the flag are missing, and a missing
            // location list becomes empty.
            throw VideoLoadException(
                details = VideoLoadErrorDetails(
                    assetId = assetId,
                    errorType = errorType,
                    errorCode = errorData.errorCode,
                    message = errorData.message,
                    title = videoDetails?.title,
                    countdown = countdown,
                    isLive = videoDetails?.isLive == true,
                    streamingLocations = videoDetails?.streamingLocations?.map { location ->
                        val device = location.operatingSystem
                        // On the computer platform, macos gives Mac and any other system gives PC.
                        // Elsewhere only the first word of the system counts: "android 13" gives
                        // Android TV on bigscreen and Android on other platforms. An unknown or
                        // missing system gives null.
                        StreamingLocation(
                            deviceName = if (location.platform == "computer") {
                                if (device == "macos") "Mac" else "PC"
                            } else {
                                when (device?.substringBefore(' ')) {
                                    "ios" -> "iPhone"
                                    "android" -> if (location.platform == "bigscreen") "Android TV" else "Android"
                                    "chromecast" -> "Chromecast"
                                    "webos", "tizen", "orsay" -> "Smart TV"
                                    "tvos" -> "Apple TV"
                                    else -> null
                                }
                            },
                            videoTitle = location.title,
                            locationName = location.city,
                        )
                    } ?: emptyList(),
                    playUrl = playUrl,
                ),
                cause = e,
            )
        }
    }

    /**
     * Returns null unless the response has tracking data and the player config has a tracking
     * config. Each provider entry is built only when both its response data and its config entry
     * exist. The wire entry is the exception: it depends on config alone and carries no response
     * data.
     */
    private fun buildTrackingMetadata(playResponse: PlayResponse): VideoTrackingMetadata? {
        val trackingData = playResponse.trackingData ?: return null
        val trackingConfig = playerConfig.trackingConfig ?: return null
        // The content type comes from the channel type when present, falling back to the response
        // metadata type. isArchivedVod is read from the response metadata rather than the tracking
        // data.
        val youboraMetadata = trackingData.youboraTrackingData.takeIf {
            it != null && trackingConfig.youboraTrackingConfig != null
        }?.let { trackingDataTracking ->
            YouboraTrackingMetadata(
                videoId = trackingDataTracking.videoId,
                videoTitle = trackingDataTracking.videoTitle,
                videoCategory = trackingDataTracking.videoCategory,
                isLive = trackingDataTracking.isLive,
                isArchivedVod = playResponse.metadata.isArchivedVod,
                loadBalancerOptions = run {
                    // Load balancer options are all-or-nothing: if any of these four fields is
                    // null, no options are set.
                    val allowSpecialDelimeterInUrl = trackingDataTracking.balancerAllowSpecialDelimitersInUrl
                    val domainWhitelist = trackingDataTracking.balancerDomainWhitelistRegex
                    val profileName = trackingDataTracking.balancerProfileName
                    val bucketName = trackingDataTracking.balancerBucketName
                    if (allowSpecialDelimeterInUrl != null &&
                        domainWhitelist != null &&
                        profileName != null &&
                        bucketName != null
                    ) {
                        YouboraLoadBalancerOptions(
                            profileName = profileName,
                            bucketName = bucketName,
                            domainWhitelistRegex = domainWhitelist,
                            allowSpecialDelimitersInUrl = allowSpecialDelimeterInUrl,
                        )
                    } else {
                        null
                    }
                },
                contentType = trackingDataTracking.channelType ?: playResponse.metadata.type,
            )
        }
        val nielsenMetadata = trackingData.nielsenTrackingData.takeIf {
            it != null && trackingConfig.nielsenTrackingConfig != null
        }?.let { nielsenTrackingData ->
            NielsenTrackingMetadata(
                channelInfo = nielsenTrackingData.channelInfo,
                contentMetadata = nielsenTrackingData.contentMetadata,
                adMetadata = nielsenTrackingData.adMetadata,
            )
        }
        val wireMetadata = trackingConfig.wireTrackingConfig?.let {
            WireTrackingMetadata()
        }
        // Missing text fields become empty strings, so every string in the built entry is
        // non-null.
        val kilkayaMetadata = trackingData.kilkayaTrackingData.takeIf {
            it != null && trackingConfig.kilkayaTrackingConfig != null
        }?.let { trackingData ->
            KilkayaTrackingMetadata(
                videoTitle = trackingData.videoTitle.orEmpty(),
                videoUrl = trackingData.videoUrl.orEmpty(),
                videoType = trackingData.videoType.orEmpty(),
                videoSection = trackingData.videoSection.orEmpty(),
                thumbnailUrl = trackingData.thumbnailUrl.orEmpty(),
                isLive = trackingData.isLive,
            )
        }

        return VideoTrackingMetadata(youboraMetadata, nielsenMetadata, wireMetadata, kilkayaMetadata)
    }

    private companion object {
        /**
         * Converts breakpoints in seconds to typed breakpoints in milliseconds. Category ids 6 and
         * 102 become AD, 88 and 8 END_CREDITS, 83 RECAP, and 84 and 85 INTRO. Any other id is
         * dropped, because return@mapNotNull leaves the lambda before a MediaBreakpoint is built.
         * Times are rounded: a start of 12.3456 s and an end of 20.5 s give startTimeMs 12346 and
         * durationMs 8154.
         */
        private fun PlayResponse.mapMediaBreakpoints(): List<MediaBreakpoint> =
            this.mediaBreakpoints.mapNotNull { mediaBreakpoint ->
                MediaBreakpoint(
                    type = when (mediaBreakpoint.categoryId) {
                        6,
                        102,
                        -> MediaBreakpointType.AD

                        88,
                        8,
                        -> MediaBreakpointType.END_CREDITS

                        83 -> MediaBreakpointType.RECAP
                        84,
                        85,
                        -> MediaBreakpointType.INTRO

                        else -> {
                            return@mapNotNull null
                        }
                    },
                    startTimeMs = (mediaBreakpoint.startTimeS * 1000.0).roundToLong(),
                    durationMs = ((mediaBreakpoint.endTimeS - mediaBreakpoint.startTimeS) * 1000.0).roundToLong(),
                )
            }

        /**
         * Returns null when there is no tracking data or pulse data, or when metadata.hideAds is
         * set, so hidden ads also remove the ads metadata in getPlay. Missing tag, share and flag
         * lists become empty, a missing content form defaults to longForm, and the bumper URLs are
         * copied unchanged.
         */
        private fun buildPulseAdsMetadata(playResponse: PlayResponse): PulseAdsMetadata? {
            val trackingData = playResponse.trackingData
            val pulseTrackingData = trackingData?.pulseTrackingData
            val videoData = pulseTrackingData.takeIf { !playResponse.metadata.hideAds }
            if (videoData == null) return null
            val videoMetadata = PulseAdsVideoMetadata(
                tags = videoData.tags.orEmpty(),
                shares = videoData.shares.orEmpty(),
                flags = videoData.flags.orEmpty(),
                contentForm = videoData.contentForm ?: "longForm",
                contentId = videoData.contentId,
            )
            val bumpers = playResponse.adBreakBumpers
            val adBreakBumpers = AdBreakBumpers(
                adBreakStartBumperUrl = bumpers.adBreakStartBumperUrl,
                adBreakEndBumperUrl = bumpers.adBreakEndBumperUrl,
                endOfPrerollsBumperUrl = bumpers.endOfPrerollsBumperUrl,
            )

            return PulseAdsMetadata(videoMetadata, adBreakBumpers)
        }

        /**
         * Thumbnail sets with no type or no URL are skipped, and a missing list yields an empty
         * list.
         */
        private fun PlayResponse.mapThumbnails(): List<Thumbnails> = this.playback.thumbnails?.mapNotNull {
            val type = when (it.type) {
                ThumbnailsTypeData.MOBILE -> ThumbnailsType.MOBILE
                ThumbnailsTypeData.TABLET -> ThumbnailsType.TABLET
                ThumbnailsTypeData.TV -> ThumbnailsType.TV
                null -> return@mapNotNull null
            }
            Thumbnails(
                type = type,
                width = it.width,
                height = it.height,
                url = it.url ?: return@mapNotNull null,
            )
        }.orEmpty()

        /**
         * Clip takes precedence over channel, so a clip whose metadata type is channel still
         * becomes CLIP. A missing duration becomes 0.0, and episode or season numbers of zero or
         * less become null. A content rating is built only when its system is present, with null
         * descriptors removed.
         */
        private fun PlayResponse.toVideo(assetId: String): Video {
            val type = when {
                this.metadata.isClip -> VideoType.CLIP
                this.metadata.type == "channel" -> VideoType.CHANNEL
                else -> VideoType.DEFAULT
            }
            val durationSeconds = this.metadata.durationS ?: 0.0
            val episodeNumber = metadata.episodeNumber?.takeIf { it > 0 }
            val seasonNumber = metadata.seasonNumber?.takeIf { it > 0 }
            val contentRating = this.contentRating?.let { data ->
                data.system?.let { system ->
                    ContentRating(
                        system = system,
                        ageRating = data.ageRating,
                        descriptors = data.descriptors?.filterNotNull().orEmpty(),
                        isProductPlacement = data.isProductPlacement,
                    )
                }
            }
            return Video(
                assetId = assetId,
                title = this.metadata.title,
                description = this.metadata.description,
                durationS = durationSeconds,
                imageUrl = this.metadata.imageUrl,
                isLive = this.metadata.isLive,
                type = type,
                seriesTitle = this.metadata.seriesTitle,
                entityType = this.metadata.type,
                episodeNumber = episodeNumber,
                seasonNumber = seasonNumber,
                contentRating = contentRating,
            )
        }
    }
}
