package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.Country
import se.tv4.tv4play.domain.model.content.movie.MovieImages
import se.tv4.tv4play.domain.model.content.movie.MovieImpl
import se.tv4.tv4play.gatewayapi.graphql.fragment.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

/**
 * Cover, poster, main and annotated images are required; brand logo and logo may be absent and
 * then map to null.
 */
fun Movie.toMovieImpl() = MovieImpl(
    id = id,
    slug = slug,
    title = title,
    label = label?.label?.toLabel(),
    editorialInfoText = editorialInfoText,
    synopsis = synopsis.synopsis.toSynopsis(),
    playableFrom = playableFrom?.dateTime?.toDateTime(),
    playableUntil = playableUntil?.dateTime?.toDateTime(),
    duration = duration.duration.toDuration(),
    images = MovieImages(
        cover2x3 = images.movieImages.cover2x3.image.toImageImpl(),
        poster2x3 = images.movieImages.poster2x3.image.toImageImpl(),
        main16x9 = images.movieImages.main16x9.imageWithMeta.toImageWithMeta(),
        main16x9Annotated = images.movieImages.main16x9Annotated.image.toImageImpl(),
        brandLogo = images.movieImages.brandLogo?.image?.toImageImpl(),
        logo = images.movieImages.logo?.image?.toImageImpl(),
    ),
    genres = genres,
    productionCountries = productionCountries.map { country ->
        Country(
            countryCode = country.country.countryCode,
            name = country.country.name,
        )
    },
    productionYear = productionYear,
    credits = credits.movieCredits.toMovieCredits(),
    parentalRating = parentalRating?.parentalRating?.toParentalRating(),
    mainTrailerUrl = trailers?.mp4?.takeUnless { it.isBlank() },
    humanCallToAction = humanCallToAction,
    isNews = mediaClassification == MediaClassification.NEWS,
    upsell = toUpsell(
        id = upsell?.packageTierLink?.tierId,
        tierName = upsell?.tierName,
        label = upsell?.labelText,
    ),
    isPollFeatureEnabled = isPollFeatureEnabled,
    isOfflineDownloadEnabled = offlineDownloadAllowed,
    isLiveContent = isLiveContent,
    hasAccess = access.hasAccess,
)
