package se.tv4.nordicplayer.ads

/**
 * Represents an upcoming ad break.
 *
 * @property startTimeMs Start time when the ad break starts.
 * @property durationMs Duration in milliseconds for the ad break. Will be null if end time has not yet been confirmed.
 *
 * Note: This does not necessarily mean that Ads will play in this period, but the period is expected to not overlap
 * with another ad break.
 */
data class UpcomingAdBreak(
    val startTimeMs: Long,
    val durationMs: Long?,
)
