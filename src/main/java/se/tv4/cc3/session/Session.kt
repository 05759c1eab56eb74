/*
 * Wraps a Google Cast CastSession: it sends JSON commands to the receiver on a custom namespace
 * and turns the receiver's custom messages and RemoteMediaClient callbacks into calls on
 * ISessionListener listeners. The constructor calls enteringForeground, which hooks up the message
 * callback and mediaSessionListener only while connected. enteringBackground removes them, and
 * destroy also drops idleStateListener and clears state. cast clears old state and sends asset,
 * token and consent messages. It then builds a MediaInfo with custom data, registers the track and
 * idle callbacks, and only after that loads the media. currentMediaTracks holds the last text
 * tracks the receiver sent and is reset on each cast.
 */
package se.tv4.cc3.session

import android.net.Uri
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import se.tv4.cc3.CastError
import se.tv4.cc3.dto.cc3.AssetId
import se.tv4.cc3.dto.cc3.AuthorizationToken
import se.tv4.cc3.dto.cc3.CastAssetMetadata
import se.tv4.cc3.dto.cc3.ChangeAudioTrack
import se.tv4.cc3.dto.cc3.ChangeSubtitleSize
import se.tv4.cc3.dto.cc3.ChangeTextTrack
import se.tv4.cc3.dto.cc3.CustomCastData
import se.tv4.cc3.dto.cc3.CustomChannelResponseType
import se.tv4.cc3.dto.cc3.GdprConsent
import se.tv4.cc3.dto.cc3.LiveVideoProgress
import se.tv4.cc3.dto.cc3.MediaCastOptions
import se.tv4.cc3.dto.cc3.MediaTracks
import se.tv4.cc3.dto.cc3.PlaybackModeChanged
import se.tv4.cc3.dto.cc3.PlaybackState
import se.tv4.cc3.dto.cc3.ProgressData
import se.tv4.cc3.dto.cc3.REQUEST_CURRENT_MEDIA
import se.tv4.cc3.dto.cc3.REQUEST_SUBTITLE_TRACKS
import se.tv4.cc3.dto.cc3.ReceiverError
import se.tv4.cc3.dto.cc3.SendableCastMessage
import se.tv4.cc3.dto.cc3.VideoProgress
import se.tv4.cc3.event.Event
import se.tv4.cc3.event.Listenable
import se.tv4.cc3.lifecycle.ILifecycleAware
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.video.LiveStreamVariant
import timber.log.Timber

class Session(private val googleSession: CastSession) :
    Listenable<ISessionListener>(), ILifecycleAware {

    /**
     * Ignores the device argument and hands the raw string to handleReceivedMessage; it is
     * registered for CC3_MESSAGE_NAMESPACE only in enteringForeground.
     */
    private val customMessageListener = Cast.MessageReceivedCallback { _, namespace, message ->
        Timber.d("Message received namespace [$namespace] message [$message]")
        handleReceivedMessage(message)
    }

    /**
     * Replaced by each parsed TEXT_TRACKS message and reset to an empty MediaTracks by clearState.
     */
    var currentMediaTracks: MediaTracks = MediaTracks()
        private set

    /**
     * Registered in enteringForeground and removed in enteringBackground. It turns media errors
     * into CastError, metadata updates into audio track lists (only once tracks exist) and status
     * updates into playback states.
     */
    private val mediaSessionListener = object : RemoteMediaClient.Callback() {
        override fun onMediaError(mediaError: MediaError) {
            val error = CastError(mediaError)
            Timber.w("onMediaError $error")
            listeners.forEach { it.onCastError(error) }
        }

        override fun onMetadataUpdated() {
            if (hasMediaTracks()) updateAvailableAudioTracks()
        }

        override fun onStatusUpdated() {
            setCurrentSessionState()
        }
    }

    /**
     * Kept as a field so cast can unregister it before registering again. A null client compares
     * as not idle.
     */
    private val idleStateListener = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            updateChromecastIdleState(castRemoteMediaClient?.playerState == MediaStatus.PLAYER_STATE_IDLE)
        }
    }

    /**
     * A Session built on an already connected CastSession starts listening at once; otherwise
     * nothing is registered until enteringForeground runs again.
     */
    init {
        enteringForeground()
    }

    internal val deviceId: String? get() = googleSession.castDevice?.deviceId

    internal val castRemoteMediaClient: RemoteMediaClient?
        get() = googleSession.remoteMediaClient

    /**
     * Start time is sent only for non-LIVE variants, and START and ORIGIN become two separate
     * flags. For example, LIVE with startTimeS 120 sends no start time and both flags false, while
     * START sends 120 and the first flag true. The subtitle flag is true whenever a preferred
     * subtitle is given. A JSONException returns null, and cast then skips the load.
     */
    private fun buildMediaInfo(mediaCastOptions: MediaCastOptions): MediaInfo? {
        return try {
            val data = CustomCastData(
                mediaCastOptions.assetId,
                if (mediaCastOptions.usedLiveStreamVariant != LiveStreamVariant.LIVE) mediaCastOptions.startTimeS else null,
                mediaCastOptions.accessToken,
                mediaCastOptions.refreshToken,
                mediaCastOptions.usedLiveStreamVariant == LiveStreamVariant.START,
                mediaCastOptions.usedLiveStreamVariant == LiveStreamVariant.ORIGIN,
                mediaCastOptions.preferredAudio,
                mediaCastOptions.preferredSubtitle,
                mediaCastOptions.preferredSubtitle != null,
                mediaCastOptions.initialAdImmunityS
            ).toJsonString().let { JSONObject(it) }
            // The metadata carries only the image, added with zero width and height.
            val mediaMetadata = MediaMetadata()
                .also { metadata ->
                    val imageUri = Uri.parse(mediaCastOptions.imageUrl)
                    val webImage = WebImage(imageUri, 0, 0)
                    metadata.addImage(webImage)
                }

            MediaInfo.Builder(mediaCastOptions.assetId)
                .setMetadata(mediaMetadata)
                .setCustomData(data)
                .setEntity("string")
                .build()
        } catch (e: JSONException) {
            Timber.e(e, "Failed to create custom data for media info")
            null
        }
    }

    /**
     * Resets the local track state and tells listeners that ads ended and no subtitles remain. It
     * also asks the receiver to drop the text track with a null id, which sendMessage skips
     * silently when disconnected.
     */
    private fun clearState() {
        currentMediaTracks = MediaTracks()
        listeners.forEach { it.onAdvertisementEnded() }
        listeners.forEach { it.onSubtitlesUpdated(emptyList()) }
        sendMessage(ChangeTextTrack(null))
    }

    /**
     * False when disconnected or when no remote media client exists.
     */
    private val hasMediaSession: Boolean
        get() = isConnected && castRemoteMediaClient?.hasMediaSession() == true

    private val isConnected: Boolean get() = googleSession.isConnected

    /**
     * Reads tracks from the currently loaded MediaInfo and keeps those of the given Cast track
     * type. It returns an empty list when the client, media info or track list is null.
     */
    private fun getMediaTracks(mediaTrackType: Int): List<MediaTrack> {
        return castRemoteMediaClient
            ?.mediaInfo
            ?.mediaTracks
            ?.filter { it.type == mediaTrackType } ?: emptyList()
    }

    /**
     * Malformed JSON is logged and dropped. In each parsing branch a failure returns early, so
     * listeners are not told anything for that message.
     */
    private fun handleReceivedMessage(message: String) {
        val json = try {
            JSONObject(message)
        } catch (e: JSONException) {
            Timber.w("Could not handle message from web receiver [$message]")
            return
        }

        // The type is matched case-insensitively after trimming, and the first matching entry
        // wins. A type that matches no entry reaches the null branch.
        val messageType = CustomChannelResponseType.entries.firstOrNull {
            it.rawString.equals(json.optString("type").trim(), true)
        }

        when (messageType) {
            null -> Timber.w("Received unimplemented type from web receiver [$json]")
            // These types are accepted but ignored, as are the other Unit branches below.
            CustomChannelResponseType.GET_CURRENT_MEDIA -> Unit
            CustomChannelResponseType.TEXT_TRACKS -> {
                val textTracks = try {
                    // The tracks come as a field and are parsed again by Gson into MediaTracks.
                    val textTracksString = json.optString("textTracks")
                    Gson().fromJson(textTracksString, MediaTracks::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to parse text tracks from web receiver [$json]")
                    return
                }

                currentMediaTracks = textTracks
                listeners.forEach { it.onSubtitlesUpdated(textTracks.availableTextTracks) }
            }

            CustomChannelResponseType.ASSET_ID -> {
                // A missing or blank value gives no asset id update.
                json.optString("value")
                    .takeIf { it.isNotBlank() }
                    ?.let { assetId -> listeners.forEach { it.onAssetIdUpdated(assetId) } }
            }

            CustomChannelResponseType.NEXT_EPISODE_ASSET_ID -> Unit
            CustomChannelResponseType.GDPR_CONSENT_STRING -> Unit
            CustomChannelResponseType.ASSET_METADATA -> {
                val parsedAssetMetadata = try {
                    // getString throws when value is missing, and the broad catch below handles
                    // that.
                    val assetMetadataString = json.getString("value")
                    Gson().fromJson(assetMetadataString, CastAssetMetadata::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to parse text tracks from web receiver [$json]")
                    return
                }
                Timber.d("Got assetMetadata $parsedAssetMetadata")
                listeners.forEach { it.onCastMetadataUpdated(parsedAssetMetadata) }
            }

            CustomChannelResponseType.RECEIVER_VERSION -> Unit
            // A progress message means the receiver is playing, so not idle is reported before
            // parsing, even if parsing then fails.
            CustomChannelResponseType.LIVE_PROGRESS_DATA -> {
                updateChromecastIdleState(false)

                val videoProgress = try {
                    val videoProgressJsonString = json.toString()
                    // The whole message object, not a nested field, is mapped onto
                    // LiveVideoProgress.
                    Gson().fromJson(videoProgressJsonString, LiveVideoProgress::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to parse live progress from web receiver [$json]")
                    return
                }

                listeners.forEach { it.onLiveProgressUpdated(videoProgress) }
            }

            CustomChannelResponseType.AD_BREAK_STARTED -> {
                listeners.forEach { it.onAdvertisementBreakStarted() }
            }

            CustomChannelResponseType.AD_STARTED -> {
                listeners.forEach { it.onAdvertisementStarted() }
            }

            CustomChannelResponseType.AD_BREAK_ENDED,
            CustomChannelResponseType.AD_ENDED -> {
                listeners.forEach { it.onAdvertisementEnded() }
            }

            // Same idle rule as live progress. Only positionMs and durationMs are passed on, for
            // example 30000 and 1800000 become VideoProgress(30000, 1800000).
            CustomChannelResponseType.PROGRESS_DATA -> {
                updateChromecastIdleState(false)
                val progressData = try {
                    val progressDataJsonString = json.toString()
                    Gson().fromJson(progressDataJsonString, ProgressData::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to parse progress data from web receiver [$json]")
                    return
                }
                Timber.d("Parsed progress data from web receiver [$json] [$progressData]")
                listeners.forEach {
                    it.onProgressUpdated(
                        VideoProgress(
                            progressData.positionMs,
                            progressData.durationMs
                        )
                    )
                }
            }

            CustomChannelResponseType.MEDIA_FINISHED -> {
                // The receiver finishing media is the other way, besides a PLAYER_STATE_IDLE
                // status, that idle true is reported.
                updateChromecastIdleState(true)
            }

            CustomChannelResponseType.PLAYBACK_MODE_CHANGED -> {
                val data =
                    try {
                        // The mode change sits as a string under data and is parsed separately.
                        Gson().fromJson(json.getString("data"), PlaybackModeChanged::class.java)
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to parse playback mode changed from web receiver [$json]")
                        return
                    }
                listeners.forEach { it.onPlaybackModeChanged(data) }
                // isAdsPlaying is nullable: true starts ads, false ends them, and null sends no ad
                // event beyond the mode change itself.
                when (data.isAdsPlaying) {
                    true -> listeners.forEach { it.onAdvertisementStarted() }
                    false -> listeners.forEach { it.onAdvertisementEnded() }
                    else -> Unit
                }
            }

            CustomChannelResponseType.STREAM_TYPE -> Unit
            // Unlike the other branches, a parse failure does not return. It falls back to a
            // default CastError, so listeners always hear of a receiver error.
            CustomChannelResponseType.RECEIVER_ERROR -> {
                val receiverError = try  {
                    Gson().fromJson(json.getString("error"), ReceiverError::class.java)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to parse playback mode changed from web receiver [$json]")
                    null
                }

                val castError = receiverError?.let {
                    CastError(castErrorCode = it.code, castErrorReason = it.message)
                } ?: CastError()
                Timber.w("Chromecast receiver error [$json] $castError")
                listeners.forEach { it.onCastError(castError) }
            }
        }
    }

    /**
     * True when the loaded media has at least one audio or one text track.
     */
    private fun hasMediaTracks(): Boolean {
        return getMediaTracks(MediaTrack.TYPE_AUDIO).isNotEmpty() ||
            getMediaTracks(MediaTrack.TYPE_TEXT).isNotEmpty()
    }

    /**
     * Does nothing when there is no client; otherwise it maps the Cast player state integer
     * through PlaybackState.fromInt for every listener.
     */
    private fun setCurrentSessionState() {
        castRemoteMediaClient?.playerState?.let { playbackState ->
            listeners.forEach { listener ->
                listener.onPlaybackStateChanged(PlaybackState.fromInt(playbackState))
            }
        }
    }

    /**
     * Gives a track id only when a track of that type has the given language, the active ids are
     * known and it is not already active. With tracks 1 sv and 2 en and active [1], en gives 2 and
     * sv gives null.
     */
    private fun trackIdToSet(preferredTrackName: String, trackType: Int): Long? {
        val preferredTrack = getMediaTracks(trackType)
            .firstOrNull { it.language == preferredTrackName }
        val activeTrackIds = castRemoteMediaClient?.mediaStatus?.activeTrackIds

        return if (preferredTrack != null &&
            activeTrackIds != null &&
            !activeTrackIds.contains(preferredTrack.id)
        ) {
            preferredTrack.id
        } else {
            null
        }
    }

    private fun updateAvailableAudioTracks() {
        listeners.forEach { listener ->
            listener.onAudioTracksUpdated(
                getMediaTracks(MediaTrack.TYPE_AUDIO).map {
                    // Fully qualified because the Cast MediaTrack is imported under the same name;
                    // a null name or language becomes an empty string.
                    se.tv4.cc3.dto.cc3.MediaTrack(it.id, it.name ?: "", it.language ?: "")
                }
            )
        }
    }

    private fun updateChromecastIdleState(isIdle: Boolean) {
        listeners.forEach { it.onChromecastStateUpdated(isIdle) }
    }

    /**
     * Returns false only when there is no remote media client. It returns true even when
     * buildMediaInfo fails and nothing is loaded. The asset id, the token (sent only when
     * hasAccessToken) and the consent go out before the load. The callbacks are registered first
     * so that the first status and metadata updates after the load are seen.
     */
    fun cast(mediaCastOptions: MediaCastOptions): Boolean {
        Timber.d(
            "Cast to chromecast namespace ${castRemoteMediaClient?.namespace} " +
                "options $mediaCastOptions"
        )
        return castRemoteMediaClient?.let { remoteMediaClient ->
            clearState()
            sendMessage(AssetId(mediaCastOptions.assetId))
            AuthorizationToken(mediaCastOptions.accessToken)
                .takeIf { it.hasAccessToken }
                ?.let(::sendMessage)
            sendMessage(GdprConsent(mediaCastOptions.gdprConsentString))

            val mediaInfo = buildMediaInfo(mediaCastOptions)

            if (mediaInfo != null) {
                val request = MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .setAutoplay(mediaCastOptions.shouldAutoPlay)
                // For the START variant the load asks for position 0.
                if (mediaCastOptions.usedLiveStreamVariant == LiveStreamVariant.START)
                    request.setCurrentTime(0)


                // One-shot callback: on the first status update it asks for subtitle tracks, then
                // unregisters itself, the same call enteringBackground uses for
                // mediaSessionListener.
                remoteMediaClient.registerCallback(
                    object : RemoteMediaClient.Callback() {
                        override fun onStatusUpdated() {
                            sendMessage(REQUEST_SUBTITLE_TRACKS)
                            remoteMediaClient.unregisterCallback(this)
                        }
                    }
                )

                // This callback stays registered until destroy. Every later status update
                // reports the idle state, true only for PLAYER_STATE_IDLE.
                remoteMediaClient.unregisterCallback(idleStateListener)
                remoteMediaClient.registerCallback(idleStateListener)

                // Subtitle tracks are requested on every metadata update until audio or text
                // tracks show up. Only then are audio tracks and current media sent, and the
                // callback unregistered.
                remoteMediaClient.registerCallback(
                    object : RemoteMediaClient.Callback() {
                        override fun onMetadataUpdated() {
                            sendMessage(REQUEST_SUBTITLE_TRACKS)

                            if (hasMediaTracks()) {
                                updateAvailableAudioTracks()
                                sendMessage(REQUEST_CURRENT_MEDIA)
                                remoteMediaClient.unregisterCallback(this)
                            }
                        }
                    }
                )

                // The load is sent last, after every callback is in place.
                remoteMediaClient.load(request.build())
            }

            true
        } ?: false
    }

    /**
     * Unhooks the foreground callbacks first, then the idle callback, and last resets state and
     * listeners.
     */
    internal fun destroy() {
        enteringBackground()
        castRemoteMediaClient?.unregisterCallback(idleStateListener)
        clearState()
    }

    /**
     * Events are only logged here, not passed to listeners.
     */
    override fun <E : Event> emit(event: E) {
        Timber.d("Emit event: $event")
    }

    /**
     * Removes every message callback on the namespace and the media session callback. It then
     * reports the current playback state once more. idleStateListener stays registered.
     */
    override fun enteringBackground() {
        googleSession.removeMessageReceivedCallbacks(CC3_MESSAGE_NAMESPACE)
        castRemoteMediaClient?.unregisterCallback(mediaSessionListener)
        setCurrentSessionState()
    }

    /**
     * Besides registering callbacks, it asks the receiver for subtitle tracks and current media
     * and asks the client for status, so listeners get fresh state after a return to the
     * foreground.
     */
    override fun enteringForeground() {
        if (isConnected) {
            googleSession.setMessageReceivedCallbacks(CC3_MESSAGE_NAMESPACE, customMessageListener)
            castRemoteMediaClient?.registerCallback(mediaSessionListener)
            sendMessage(REQUEST_SUBTITLE_TRACKS)
            sendMessage(REQUEST_CURRENT_MEDIA)
            castRemoteMediaClient?.requestStatus()
        }
    }

    /**
     * Read straight from the session, with no connection check, unlike setVolume.
     */
    fun getVolume(): Double = googleSession.volume

    fun isLive(): Boolean {
        return castRemoteMediaClient?.isLiveStream == true
    }

    fun pause() {
        if (!isConnected) return
        castRemoteMediaClient?.pause()
    }

    fun play() {
        if (!isConnected) return
        castRemoteMediaClient?.play()
    }

    /**
     * Suspends until the seek's result callback fires, resuming whatever the result status is.
     */
    suspend fun seek(positionInMs: Long) {
        if (!isConnected) return
        suspendCancellableCoroutine<Unit> { continuation ->
            castRemoteMediaClient?.let { remoteMediaClient ->
                remoteMediaClient.seek(
                    MediaSeekOptions.Builder()
                        .setPosition(positionInMs)
                        .build()
                )
                    .setResultCallback {
                        Timber.d("Seek done")
                        continuation.resume(Unit)
                    }
            }

        }
    }

    @Suppress("ReturnCount")
    internal fun sendMessage(sendableCastMessage: SendableCastMessage): Boolean {
        if (!isConnected) return false
        val jsonRawMessage = sendableCastMessage.toJsonString()
        // Access tokens are kept out of the log
        val loggedMessage = if (sendableCastMessage is AuthorizationToken) "<redacted>" else jsonRawMessage
        Timber.d("Sending message [$loggedMessage]")
        googleSession.sendMessage(CC3_MESSAGE_NAMESPACE, jsonRawMessage)
        return true
    }

    fun setActiveAudioTrack(audioTrackId: Long) {
        sendMessage(ChangeAudioTrack(audioTrackId))
    }

    /**
     * A null id turns subtitles off, as clearState does.
     */
    fun setActiveSubtitleTrack(subtitleTrackId: Long?) {
        sendMessage(ChangeTextTrack(subtitleTrackId))
    }

    /**
     * Each size becomes the lowercase string sent to the receiver.
     */
    fun setSubtitleSize(subtitleSize: SubtitleSize) {
        val size = when (subtitleSize) {
            SubtitleSize.XLarge -> SUBTITLE_SIZE_XLARGE
            SubtitleSize.Large -> SUBTITLE_SIZE_LARGE
            SubtitleSize.Medium -> SUBTITLE_SIZE_MEDIUM
            SubtitleSize.Small -> SUBTITLE_SIZE_SMALL
        }
        sendMessage(ChangeSubtitleSize(value = size))
    }

    fun setVolume(value: Double) {
        if (!isConnected) return
        // Sets the device volume on the session directly, unlike pause and play, which go through
        // the remote media client.
        googleSession.volume = value
    }

    fun stop(): Boolean {
        // Returns false without calling stop when there is no connected media session.
        if (!hasMediaSession) return false
        castRemoteMediaClient?.stop()
        return true
    }

    override fun toString(): String {
        // The session id and device id identify the session in logs.
        return "Session { id='${googleSession.getSessionId()}', deviceId='$deviceId' }"
    }

    companion object {
        /**
         * The same namespace is used both for sending commands and for receiving receiver
         * messages.
         */
        const val CC3_MESSAGE_NAMESPACE = "urn:x-cast:avod.chromecast"

        private const val SUBTITLE_SIZE_XLARGE = "xlarge"
        private const val SUBTITLE_SIZE_LARGE = "large"
        private const val SUBTITLE_SIZE_MEDIUM = "medium"
        private const val SUBTITLE_SIZE_SMALL = "small"
    }
}
