/*
 * Carries the display data for one recommended program as a parcelable sealed hierarchy with three
 * data-class variants: movie, series and sport event. The base holds the shared fields: ids,
 * title, two background image URLs, a logo URL, a description, an optional trailer URL and an
 * optional parental rating. Each variant overrides those fields, passes the same values up to the
 * base constructor and adds its own metadata. Because the class is sealed, a when over it can
 * cover the three variants exhaustively without an else branch.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

@Parcelize
sealed class RecommendedProgramAsset(
    open val assetId: String,
    open val title: String,
    open val background16x9ImageUrl: String,
    open val background2x3ImageUrl: String,
    open val logoImageUrl: String,
    open val description: String,
    open val trailerUrl: String?,
    open val parentalRating: ParentalRating?
) : Parcelable {

    // Defaults to the asset id unless a subclass provides its own.
    open val cdpAssetId: String = assetId

    /**
     * Adds genre and production-country lists, plus a production year held as a nullable String
     * rather than a number.
     */
    data class RecommendedMovie(
        override val assetId: String,
        override val title: String,
        override val background16x9ImageUrl: String,
        override val background2x3ImageUrl: String,
        override val logoImageUrl: String,
        override val description: String,
        override val trailerUrl: String?,
        override val parentalRating: ParentalRating?,
        val genres: List<String>,
        val productionCountries: List<String>,
        val productionYear: String?
    ) : RecommendedProgramAsset(
        assetId,
        title,
        background16x9ImageUrl,
        background2x3ImageUrl,
        logoImageUrl,
        description,
        trailerUrl,
        parentalRating
    )

    /**
     * This is the only variant that overrides cdpAssetId with its own constructor value, so for a
     * series it can differ from assetId; numberOfAvailableSeasons may be null, and callers must
     * handle that.
     */
    data class RecommendedSeries(
        override val assetId: String,
        override val title: String,
        override val background16x9ImageUrl: String,
        override val background2x3ImageUrl: String,
        override val logoImageUrl: String,
        override val description: String,
        override val trailerUrl: String?,
        override val parentalRating: ParentalRating?,
        override val cdpAssetId: String,
        val numberOfAvailableSeasons: Int?
    ) : RecommendedProgramAsset(
        assetId,
        title,
        background16x9ImageUrl,
        background2x3ImageUrl,
        logoImageUrl,
        description,
        trailerUrl,
        parentalRating
    )

    /**
     * Adds league, round and arena, each nullable, so any of them may be absent.
     */
    data class RecommendedSportEvent(
        override val assetId: String,
        override val title: String,
        override val background16x9ImageUrl: String,
        override val background2x3ImageUrl: String,
        override val logoImageUrl: String,
        override val description: String,
        override val trailerUrl: String?,
        override val parentalRating: ParentalRating?,
        val league: String?,
        val round: String?,
        val arena: String?
    ) : RecommendedProgramAsset(
        assetId,
        title,
        background16x9ImageUrl,
        background2x3ImageUrl,
        logoImageUrl,
        description,
        trailerUrl,
        parentalRating
    )
}
