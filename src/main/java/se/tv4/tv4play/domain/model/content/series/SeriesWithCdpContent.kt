/*
 * Holds a series together with its cdp content and exposes it through both the series and
 * favoritable-program interfaces. Several interface members are getters that forward to
 * constructor fields under other names, so the two views stay in step without stored copies.
 * Changes go through copy: withFavorite and withClipsPanel each return a new instance with one
 * value replaced, and the receiver stays unchanged.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.program.FavoriteProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent

data class SeriesWithCdpContent(
    override val id: String,
    override val slug: String,
    override val title: String,
    override val synopsis: Synopsis,
    override val label: Label?,
    val editorialInfo: String?,
    override val suggestedEpisode: SuggestedEpisode?,
    override val genres: List<String>,
    override val numberOfAvailableSeasons: Int,
    val content: ProgramAssetCdpContent,
    override val images: SeriesImagesWithCdpContent,
    override val credits: SeriesCredits,
    override val parentalRating: ParentalRating?,
    override val trailer: String?,
    override val isFavorite: Boolean?,
    override val isNews: Boolean,
    val isPollFeatureEnabled: Boolean,
    val upcomingEpisode: UpcomingEpisode?,
    val allSeasons: List<Season>,
    override val cdpOverridePageId: String?,
    override val upsell: Upsell?
) : SeriesWithPersonalizedContent, FavoriteProgramAssetWithCdpContent {
    // Accessible when no upsell content applies.
    override val hasTierAccess: Boolean
        get() = !upsell.hasContent()
    /**
     * Fixed to SERIES whatever the field values are.
     */
    override val favoriteType: FavoriteType
        get() = FavoriteType.SERIES

    /**
     * Forwards the content field, so replacing content through withClipsPanel changes what this
     * returns.
     */
    override val cdpContent: ProgramAssetCdpContent
        get() = content
    /**
     * The override page id or null, as cdpOverridePageId.
     */
    val overridePageId: String?
        get() = cdpOverridePageId
    /**
     * Read from numberOfAvailableSeasons, not counted from allSeasons, so the two can disagree.
     */
    val numberOfSeasons: Int
        get() = numberOfAvailableSeasons

    /**
     * trailerUrl returns the trailer value; a null trailer gives a null trailerUrl.
     */
    override val trailerUrl: String?
        get() = trailer

    /**
     * editorialInfoText returns editorialInfo, so it is null whenever editorialInfo is.
     */
    override val editorialInfoText: String?
        get() = editorialInfo

    /**
     * The receiver keeps its old isFavorite; callers must use the returned object to see the
     * change.
     */
    override fun withFavorite(isFavorite: Boolean): ProgramAssetWithCdpContent {
        return this.copy(isFavorite = isFavorite)
    }

    /**
     * Only content is swapped, via its replacePanel; every other field, including isFavorite, is
     * carried over by copy.
     */
    override fun withClipsPanel(panel: ClipsPanel): ProgramAssetWithCdpContent {
        return this.copy(content = content.replacePanel(panel))
    }
}
