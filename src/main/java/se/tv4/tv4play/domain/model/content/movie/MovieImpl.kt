/*
 * Holds one movie's mapped data as an immutable data class and fills the other Movie members with
 * getters, derived from stored fields or fixed.
 */
package se.tv4.tv4play.domain.model.content.movie

import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.Duration
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

/**
 * Constructor fields without override, such as editorialInfo, credits, humanCallToAction and
 * isOfflineDownloadAllowed, are only reachable through MovieImpl, not through Movie.
 */
public data class MovieImpl(
    override val id: String,
    override val slug: String,
    override val title: String,
    override val label: Label?,

    val editorialInfo: String?,

    override val synopsis: Synopsis,

    override val playableFrom: DateTime?,
    override val playableUntil: DateTime?,
    override val duration: Duration,

    override val images: MovieImages,

    override val genres: ArrayList<String>,
    override val productionCountries: ArrayList<String>,
    override val productionYear: String?,

    val credits: MovieCredits,

    override val parentalRating: ParentalRating?,

    override val trailer: String?,
    val humanCallToAction: String?,

    override val isNews: Boolean,

    override val upsell: Upsell?,

    override val isPollFeatureEnabled: Boolean,
    val isOfflineDownloadAllowed: Boolean?,
    override val isLiveContent: Boolean,
    override val hasAccess: Boolean,
) : Movie {
    /**
     * Always null here, so a stream URL cannot be taken from the movie object.
     */
    override val streamUrl: String?
        get() = null

    /**
     * Computed on each read from the brief synopsis text, so it follows the synopsis field.
     */
    override val description: String
        get() = synopsis.brief

    /**
     * True only when hasContent reports no upsell content; it is called directly on the nullable
     * upsell, so a null upsell reaches it too.
     */
    override val hasTierAccess: Boolean
        get() = !upsell.hasContent()

    /**
     * Always null, even when isLiveContent is true.
     */
    override val liveEventEnd: DateTime?
        get() = null

    /**
     * The single ImageWithMeta exposed for this movie is the main 16x9 image.
     */
    override val image: ImageWithMeta
        get() = images.main16x9

    override val favoriteType: FavoriteType
        get() = FavoriteType.MOVIE
}
