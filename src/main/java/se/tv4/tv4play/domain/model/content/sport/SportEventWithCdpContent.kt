package se.tv4.tv4play.domain.model.content.sport

import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.program.ProgramAssetCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramCredits

/**
 * Sport events reuse the program asset contract but leave program-only fields empty: no parental
 * rating, stream URL, genres list or credits.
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
    override val studio: Boolean,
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
    override val editorialInfo: String?,
    val humanCallToAction: String?,
    val progressPercent: Int?,
    val progressTimeLeft: String?,
) : SportEvent {
    /**
     * Reads the brief synopsis text, so description is only as complete as synopsis.brief.
     */
    override val description: String
        get() = synopsis.brief
    override val isPollFeatureEnabled: Boolean
        get() = false
    override val isNews: Boolean
        get() = false
    /**
     * A new content value is built on every read, always with empty clip and VOD panels and no
     * scroll delay.
     */
    override val cdpContent: ProgramAssetCdpContent
        get() = ProgramAssetCdpContent(
            clipsPanels = emptyList(),
            vodsPanels = emptyList(),
            shouldApplyClipScrollPostDelay = false,
        )

    /**
     * Delegates to the event images, so this is null whenever images.image is.
     */
    override val image: ImageWithMeta?
        get() = images.image

    // True when the upsell carries nothing to show.
    override val hasNoUpsell: Boolean
        get() = !hasContent(upsell)

    override val parentalRating: ParentalRating?
        get() = null

    override val streamUrl: String?
        get() = null

    override val genres: List<String>
        get() = emptyList()

    override val credits: ProgramCredits?
        get() = null

    /**
     * Adding a clips panel is a no-op that returns this same instance, so callers keep an event
     * without clips whatever panel they pass.
     */
    override fun withClipsPanel(panel: ClipsPanel): ProgramAssetWithCdpContent = this
}
