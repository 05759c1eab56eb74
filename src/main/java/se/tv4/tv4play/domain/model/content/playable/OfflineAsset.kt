/*
 * Describes an asset for offline playback whose outside callers use the three-argument
 * constructor, because the primary one is private. That constructor sets both access flags to
 * true, the live, news and poll flags to false, and the dates and parental rating to null.
 */
package se.tv4.tv4play.domain.model.content.playable

import androidx.compose.runtime.internal.StabilityInferred

import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

@StabilityInferred(parameters = 0)
data class OfflineAsset private constructor(
    override val id: String,
    override val title: String,
    override val playableFrom: DateTime?,
    override val playableUntil: DateTime?,
    override val liveEventEnd: DateTime?,
    override val isNews: Boolean,
    override val isLiveContent: Boolean,
    override val description: String?,
    override val hasAccess: Boolean,
    override val hasTierAccess: Boolean,
    override val isPollFeatureEnabled: Boolean,
    override val parentalRating: ParentalRating?
) : PlayableAsset {
    /**
     * Because isLiveContent is false here, isPlayable returns false for every asset built this
     * way.
     */
    constructor(id: String, title: String, description: String?) : this(
        id,
        title,
        null,
        null,
        null,
        false,
        false,
        description,
        true,
        true,
        false,
        null
    )

    /**
     * Offline assets have no image or stream URL, so both getters return null on every read.
     */
    override val image: ImageWithMeta?
        get() = null
    override val streamUrl: String?
        get() = null
}
