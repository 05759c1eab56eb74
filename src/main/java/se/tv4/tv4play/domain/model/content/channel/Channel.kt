/*
 * Models a live TV channel as a PlayableAsset that carries its EPG schedule. Live-specific
 * properties are fixed constants, and tier access comes from the upsell.
 */
package se.tv4.tv4play.domain.model.content.channel

import java.util.Calendar
import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

/**
 * A [Channel] represents a Live TV Channel.
 */
data class Channel(
    override val id: String,
    override val title: String,
    override val description: String?,
    val tagline: String?,
    val type: ChannelType,
    override val hasAccess: Boolean,
    val logo: ImageImpl?,
    val banner: ImageWithMeta?,
    val epgItems: List<EpgItem>,
    override val isPollFeatureEnabled: Boolean = false,
    val upsell: Upsell?,
) : PlayableAsset {
    override val isLiveContent: Boolean = true
    /**
     * Every channel reports itself as playable, whatever time the supplied clock gives.
     */
    override fun isPlayable(provideUtcNow: () -> Calendar): Boolean = true
    override val isNews: Boolean = false
    /**
     * True only when upsell.hasContent() is false, so a channel whose upsell has content counts as
     * lacking tier access.
     */
    override val hasTierAccess: Boolean
        get() = !upsell.hasContent()

    /** N.B. Not part of Live Channel model */
    override val parentalRating: ParentalRating? = null
    override val playableFrom: DateTime? = null
    override val playableUntil: DateTime? = null
    override val image: ImageWithMeta? = null
    override val liveEventEnd: DateTime? = null

    override val streamUrl: String? = logo?.url
    fun findEpgItemAt(time: Calendar): EpgItem? {
        return epgItems.find {
            // The start bound is inclusive and the end bound exclusive: an item starting exactly at
            // time counts as airing.
            it.start?.after(time) == false && it.end?.after(time) == true
        } ?: epgItems.find {
            // If nothing is airing, this takes the first item in list order that starts after
            // time. For example, with items 10:00–11:00 and 13:00–14:00, a time of 12:00 gives the
            // 13:00 item. It returns null when neither search matches.
            it.start?.after(time) == true
        }
    }
}
