/*
 * Implements SportEvent as an immutable data class whose overridden members are constructor
 * values, fixed defaults, or values derived once from images and synopsis. Only cdpContent and
 * hasTierAccess are getters, recomputed on every read. Several parameters such as country, season
 * and commentators are kept as plain properties and feed no overridden member.
 */
package se.tv4.tv4play.domain.model.content.sport

import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.program.ProgramAssetCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramCredits

data class SportEventImpl(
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
    val humanCallToAction: String?
) : SportEvent {
    /**
     * Builds a new ProgramAssetCdpContent with two empty lists and false on each access, so no CDP
     * content is ever held.
     */
    override val cdpContent: ProgramAssetCdpContent
        get() = ProgramAssetCdpContent(emptyList(), emptyList(), false)

    override val label: Label? = null
    /**
     * Taken from synopsis.brief when the object is built; copy() with a new synopsis runs this
     * initializer again.
     */
    override val description = synopsis.brief

    /**
     * Resolves through SportEventImages.image16x9, which is main16x9.
     */
    override val image = images.image16x9

    override val credits: ProgramCredits? = null
    override val parentalRating: ParentalRating? = null

    /**
     * trailerUrl carries the trailer field and editorialInfoText the editorialInfo field, so callers reading
     * those names get these values.
     */
    override val trailerUrl: String? = trailer
    override val isNews = false
    override val isStudio: Boolean = studio
    override val isPollFeatureEnabled: Boolean = false

    override val editorialInfoText: String? = editorialInfo
    override val genres: List<String> = emptyList()
    override val streamUrl: String? = null
    /**
     * True exactly when upsell.hasContent() is false, evaluated on each read.
     */
    override val hasTierAccess: Boolean
        get() = !upsell.hasContent()

    /**
     * Returns this same instance; the panel argument is not used.
     */
    override fun withClipsPanel(panel: ClipsPanel): ProgramAssetWithCdpContent = this
}
