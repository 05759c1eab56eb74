/*
 * Holds one movie's metadata together with its Cdp content, and serves it through both the Movie
 * and the favoritable program-asset interfaces. Several interface members are computed from
 * constructor fields: the description comes from the synopsis brief and the image from the main
 * 16:9 image. The update methods return modified copies rather than changing the instance, so
 * callers must keep the returned value. The stream URL and live event end are always null.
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
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.program.FavoriteProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent

data class MovieWithCdpContent(
    override val id: String,
    override val slug: String,
    override val title: String,
    override val label: Label?,
    val editorialInfo: String?,
    override val synopsis: Synopsis,
    override val playableFrom: DateTime?,
    override val playableUntil: DateTime?,
    override val duration: Duration,
    override val images: MovieImagesWithCdpContent,
    override val genres: List<String>,
    override val productionCountries: List<String>,
    override val productionYear: String?,
    override val credits: MovieCredits,
    override val isPollFeatureEnabled: Boolean,
    override val parentalRating: ParentalRating?,
    val content: ProgramAssetCdpContent,
    override val trailer: String?,
    val humanCallToAction: String?,
    override val isNews: Boolean,
    val progressPercent: Int?,
    val progressTimeLeft: String?,
    override val isFavorite: Boolean?,
    override val upsell: Upsell?,
    val isStartOverEnabled: Boolean,
    val isOfflineDownloadAllowed: Boolean?,
    override val isLiveContent: Boolean,
    override val hasAccess: Boolean
) : Movie, FavoriteProgramAssetWithCdpContent {
    override val description: String
        get() = synopsis.brief

    override val image: ImageWithMeta
        get() = images.main16x9

    override val favoriteType: FavoriteType
        get() = FavoriteType.MOVIE

    /**
     * True exactly when hasContent reports that the upsell has no content, so any upsell with
     * content marks the movie as outside the viewer's tier.
     */
    override val hasTierAccess: Boolean
        get() = !upsell.hasContent()

    override val cdpContent: ProgramAssetCdpContent
        get() = content

    override val trailerUrl: String?
        get() = trailer

    override val editorialInfoText: String?
        get() = editorialInfo

    override val streamUrl: String?
        get() = null

    /**
     * Builds a new instance; the receiver keeps its old favorite flag, so callers must swap in the
     * result.
     */
    override fun withFavorite(favorite: Boolean): ProgramAssetWithCdpContent {
        return copy(isFavorite = favorite)
    }

    /**
     * Only content changes, with replacePanel applying the panel; every other field is carried
     * over by copy.
     */
    override fun withClipsPanel(panel: ClipsPanel): ProgramAssetWithCdpContent {
        return copy(
            content = content.replacePanel(panel),
        )
    }

    /**
     * Stays null even when isLiveContent is true.
     */
    override val liveEventEnd: DateTime?
        get() = null
}
