/*
 * Describes one scheduled programme in a channel's guide and sorts its linked media into an
 * on-demand availability state.
 */
package se.tv4.tv4play.domain.model.content.channel

import java.util.Calendar
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.util.DateTimeUtils

data class EpgItem(
    val title: String,
    val synopsis: Synopsis,
    val start: Calendar?,
    val end: Calendar?,
    val type: EpgItemType,
    val banner: ImageImpl,
    val media: PlayableAsset?,
) {
    fun getVodType(): EpgVodType {
        val vod =
            media
                ?: return EpgVodType.UNAVAILABLE

        // The media is AVAILABLE only if playableFrom is strictly before the current Stockholm
        // time. A missing playableFrom, or one at or after now, gives FUTURE.
        val available =
            vod.playableFrom?.iso?.before(DateTimeUtils.stockholmCalendar) == true

        return if (available) EpgVodType.AVAILABLE else EpgVodType.FUTURE
    }
}
