/*
 * Holds one movie's data decoded from a GraphQL response as an immutable value that implements
 * Apollo's Fragment.Data. Most nested types pair a __typename string with a model from this same
 * package, so shared pieces such as images, credits and dates sit one property hop deeper, as in
 * movie.images.movieImages. Access, Trailers, Upsell and PackageTierLink carry their values
 * directly, with no __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

/**
 * Generated Apollo fragment model for a movie. Nullable fields may be absent in a response, and
 * non-null ones are always present.
 */
@StabilityInferred(parameters = 0)
data class Movie(
        val id: String,
        val slug: String,
        val title: String,
        val humanCallToAction: String?,
        val label: Label?,
        val editorialInfoText: String?,
        val genres: List<String>,
        val synopsis: Synopsis,
        val images: Images,
        val playableFrom: PlayableFrom?,
        val playableUntil: PlayableUntil?,
        val isLiveContent: Boolean,
        val access: Access,
        val duration: Duration,
        val trailers: Trailers?,
        val productionCountries: List<ProductionCountry>,
        val productionYear: String?,
        val credits: Credits,
        val parentalRating: ParentalRating?,
        val isPollFeatureEnabled: Boolean,
        val mediaClassification: MediaClassification,
        val upsell: Upsell?,
        val offlineDownloadAllowed: Boolean?
) : Fragment.Data {
    /**
     * The wrapper is nullable on Movie, but once it is present its inner label model is non-null.
     */
    @StabilityInferred(parameters = 0)
    data class Label(
            val __typename: String,
            val label: se.tv4.tv4play.gatewayapi.graphql.fragment.Label
    )

    @StabilityInferred(parameters = 0)
    data class Synopsis(
            val __typename: String,
            val synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.Synopsis
    )

    @StabilityInferred(parameters = 0)
    data class Images(
            val __typename: String,
            val movieImages: MovieImages
    )

    /**
     * PlayableFrom and PlayableUntil share the DateTime shape, and each can be null on its own.
     */
    @StabilityInferred(parameters = 0)
    data class PlayableFrom(
            val __typename: String,
            val dateTime: DateTime
    )

    @StabilityInferred(parameters = 0)
    data class PlayableUntil(
            val __typename: String,
            val dateTime: DateTime
    )

    /**
     * Access is non-null on Movie, so hasAccess can always be read without a null check.
     */
    @StabilityInferred(parameters = 0)
    data class Access(
            val hasAccess: Boolean
    )

    @StabilityInferred(parameters = 0)
    data class Duration(
            val __typename: String,
            val duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Duration
    )

    /**
     * This has two levels of null: the trailers object can be missing, and so can its mp4 value.
     */
    @StabilityInferred(parameters = 0)
    data class Trailers(
            val mp4: String?
    )

    /**
     * Each production country wraps one Country, and the list on Movie may be empty.
     */
    @StabilityInferred(parameters = 0)
    data class ProductionCountry(
            val __typename: String,
            val country: Country
    )

    @StabilityInferred(parameters = 0)
    data class Credits(
            val __typename: String,
            val movieCredits: MovieCredits
    )

    @StabilityInferred(parameters = 0)
    data class ParentalRating(
            val __typename: String,
            val parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.ParentalRating
    )

    /**
     * Upsell is nullable, but when it is present all three fields are set, so reading
     * upsell.packageTierLink.tierId needs only one null check.
     */
    @StabilityInferred(parameters = 0)
    data class Upsell(
            val packageTierLink: PackageTierLink,
            val tierName: String,
            val labelText: String
    )

    @StabilityInferred(parameters = 0)
    data class PackageTierLink(
            val tierId: String
    )
}
