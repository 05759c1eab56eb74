/*
 * Models a sport event as a program asset from its mapped fields, answering the SportEvent members
 * partly from constructor values and partly with constants. Every derived member reads only
 * constructor state, so a data-class copy recomputes them. The detail content is fixed, and
 * program-only extras stay null or empty.
 */
package se.tv4.tv4play.domain.model.content.sport

import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.program.ProgramAssetCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramCredits

/**
 * The constructor values are the only state, and description, image, tier access, trailer and
 * editorial text are computed from them on each read.
 */
data class SportEventWithCdpContent(
    override val id: String,
    override val slug: String,
    override val title: String,
    override val synopsis: Synopsis,
    val country: String?,
    override val arena: String?,
    override val genre: String?,
    override val league: String?,
    val season: String?,
    override val round: String?,
    val commentators: String?,
    val studio: Boolean,
    val inStudio: String?,
    val productionYear: String?,
    val isStartOverEnabled: Boolean,
    override val isLiveContent: Boolean,
    override val playableFrom: DateTime?,
    override val playableUntil: DateTime?,
    override val liveEventEnd: DateTime?,
    override val images: SportEventImages,
    override val trailer: String?,
    override val hasAccess: Boolean,
    override val upsell: Upsell?,
    val editorialInfo: String?,
    val humanCallToAction: String?,
    val progressPercent: Int?,
    val progressTimeLeft: String?,
) : SportEvent {
    /**
     * Only the brief part of the synopsis is exposed as the description.
     */
    override val description: String
        get() = synopsis.brief
    /**
     * Poll and news flags are fixed to false, whatever the other fields hold.
     */
    override val isPollFeatureEnabled: Boolean
        get() = false
    override val isNews: Boolean
        get() = false
    /**
     * A new content value is built on every read, always with no recommendations, no panels and
     * CDP panels hidden.
     */
    override val cdpContent: ProgramAssetCdpContent
        get() = ProgramAssetCdpContent(
            recommendations = emptyList(),
            panels = emptyList(),
            showCdpPanels = false,
        )

    /**
     * Delegates to the event images' 16x9 image.
     */
    override val image: ImageWithMeta?
        get() = images.image16x9

    // True when the upsell carries nothing to show.
    val hasNoUpsell: Boolean
        get() = !upsell.hasContent()

    /**
     * Tier access depends only on the upsell, not on hasAccess: an event with hasAccess false and
     * an upsell without content still reports tier access.
     */
    override val hasTierAccess: Boolean
        get() = hasNoUpsell

    // As in the other program assets: trailerUrl carries the trailer and editorialInfoText the
    // editorial info.
    override val trailerUrl: String?
        get() = trailer

    override val editorialInfoText: String?
        get() = editorialInfo

    override val isStudio: Boolean
        get() = studio

    /**
     * Rating, label, stream URL, genres and credits come from no constructor value, so callers get
     * null or an empty list.
     */
    override val parentalRating: ParentalRating?
        get() = null

    override val label: Label?
        get() = null

    override val streamUrl: String?
        get() = null

    override val genres: List<String>
        get() = emptyList()

    override val credits: ProgramCredits?
        get() = null

    /**
     * Returns the same instance, so the given clips panel is dropped.
     */
    override fun withClipsPanel(panel: ClipsPanel): ProgramAssetWithCdpContent = this
}
