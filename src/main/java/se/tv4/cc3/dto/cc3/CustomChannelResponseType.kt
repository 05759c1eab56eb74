package se.tv4.cc3.dto.cc3

/**
 * Set of all custom channel response types that can be sent over to/from this app.
 *
 * A channel response may be "custom", but the internals of the info may differ. Some fields hold metadata about the
 * media currently playing - others tell us of other things.
 *
 * This enum should only be used to communicate the custom type of each message.
 */
enum class CustomChannelResponseType(
    val rawString: String,
) {
    /**
     * rawString is the value on the wire. Renaming an entry is safe, but changing its string
     * breaks matching with the other side.
     */
    AD_BREAK_ENDED("adBreakEnded"),
    AD_BREAK_STARTED("adBreakStarted"),
    AD_ENDED("adEnded"),
    AD_STARTED("adStarted"),
    ASSET_ID("assetId"),
    ASSET_METADATA("assetMetadata"),
    GDPR_CONSENT_STRING("gdprConsentString"),
    GET_CURRENT_MEDIA("getCurrentMedia"),
    LIVE_PROGRESS_DATA("liveProgressData"),
    MEDIA_FINISHED("mediaFinished"),
    NEXT_EPISODE_ASSET_ID("nextEpisodeAssetId"),
    PLAYBACK_MODE_CHANGED("playbackModeChanged"),
    PROGRESS_DATA("progressData"),
    RECEIVER_ERROR("receiverError"),
    RECEIVER_VERSION("receiverVersion"),
    STREAM_TYPE("streamType"),
    TEXT_TRACKS("textTracks"),
    ;
}
