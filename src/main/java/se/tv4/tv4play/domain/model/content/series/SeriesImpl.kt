/*
 * Represents one series as an immutable value implementing Series, combining text, images,
 * credits, rating, trailer and flags. editorialInfo, credits and isPollFeatureEnabled carry no
 * override, so callers reach them only through this concrete type, not through Series.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

data class SeriesImpl(
    override val id: String,
    override val slug: String,
    override val title: String,
    override val synopsis: Synopsis,
    override val label: Label?,
    val editorialInfo: String?,
    override val genres: List<String>,
    override val numberOfAvailableSeasons: Int,
    override val images: SeriesImages,
    val credits: SeriesCredits,
    override val parentalRating: ParentalRating?,
    override val trailer: String?,
    override val isNews: Boolean,
    override val cdpOverridePageId: String?,
    override val upsell: Upsell?,
    val isPollFeatureEnabled: Boolean
) : Series {
    /**
     * Fixed to SERIES for every instance because the getter reads no field; as a body property it
     * is left out of equals and copy.
     */
    override val favoriteType: FavoriteType
        get() = FavoriteType.SERIES
}
