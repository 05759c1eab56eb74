/*
 * Plain series model with a suggested episode but without cdp content, a favorite flag, seasons or
 * an upcoming episode. It has no methods and only one derived value, a fixed favorite type.
 * cdpOverridePageId and upsell default to null, so callers may leave them out.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

data class SeriesWithPersonalizedContentImpl(
    override val id: String,
    override val slug: String,
    override val title: String,
    override val synopsis: Synopsis,
    override val label: Label?,
    val editorialInfo: String?,
    override val suggestedEpisode: SuggestedEpisode?,
    override val genres: ArrayList<String>,
    override val numberOfAvailableSeasons: Int,
    override val images: SeriesImages,
    val credits: SeriesCredits,
    override val parentalRating: ParentalRating?,
    override val trailer: String?,
    override val isNews: Boolean,
    override val cdpOverridePageId: String? = null,
    override val upsell: Upsell? = null,
    val isPollFeatureEnabled: Boolean
) : SeriesWithPersonalizedContent {
    /**
     * Always SERIES, the same as in SeriesWithCdpContent.
     */
    override val favoriteType: FavoriteType
        get() = FavoriteType.SERIES
}
