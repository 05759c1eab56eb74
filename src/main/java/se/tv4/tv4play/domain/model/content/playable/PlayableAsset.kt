/*
 * Defines the fields shared by playable assets and works out playability only from live status,
 * the start time and the live-event end. Access flags and playableUntil play no part in it, and
 * the clock comes from the caller.
 */
package se.tv4.tv4play.domain.model.content.playable

import java.util.Calendar

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

interface PlayableAsset : Asset {
    val image: ImageWithMeta?
    val title: String
    val playableFrom: DateTime?
    val playableUntil: DateTime?
    val liveEventEnd: DateTime?
    val isNews: Boolean
    val isLiveContent: Boolean
    val description: String?
    val streamUrl: String?
    val parentalRating: ParentalRating?
    val hasAccess: Boolean
    val hasTierAccess: Boolean
    val isPollFeatureEnabled: Boolean

    /**
     * Unwraps each DateTime to its iso Calendar and hands the work to isAvailable.
     */
    fun isPlayable(provideUtcNow: () -> Calendar) =
        isAvailable(isLiveContent, playableFrom?.iso, liveEventEnd?.iso, provideUtcNow)

    companion object {
        // Live content is available from its start until its live event end, if one is set.
        fun isAvailable(
            isLiveContent: Boolean,
            playableFrom: Calendar?,
            liveEventEnd: Calendar?,
            provideUtcNow: () -> Calendar
        ): Boolean {
            // Non-live content, and live content with no start time, are reported as unavailable
            // whatever the clock says.
            return if (isLiveContent && playableFrom != null) {
                // The clock is read once, so both comparisons use the same instant.
                val now = provideUtcNow()
                val afterStartTime = now.timeInMillis >= playableFrom.timeInMillis
                // The start is inclusive and the end exclusive: with a start of 10:00 and an end
                // of 12:00, a time of 11:59 gives true and 12:00 gives false.
                val beforeEndTime = liveEventEnd?.let { now.timeInMillis < it.timeInMillis } ?: true
                afterStartTime && beforeEndTime
            } else {
                false
            }
        }
    }
}
