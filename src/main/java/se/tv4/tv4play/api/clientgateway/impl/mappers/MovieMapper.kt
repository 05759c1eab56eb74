/*
 * Maps the gateway Movie fragment to the domain MovieImpl, flattening nested fragments for images,
 * label, credits, parental rating and upsell. The favorites mapper uses it for movie favorites.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.movie.MovieImages
import se.tv4.tv4play.domain.model.content.movie.MovieImpl
import se.tv4.tv4play.gatewayapi.graphql.fragment.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

/**
 * cover2x3, poster2x3, main16x9 and main16x9Annotated are read without null checks, and cover2x3
 * is stored as image2x3Annotated. brandLogo, logo and label may be null. Genres and production
 * countries are copied into new ArrayLists, with countries reduced to their names. A trailer whose
 * mp4 is empty or whitespace becomes null, so "" and " " both give no trailer. isNews is true only
 * for the NEWS classification.
 */
fun Movie.toMovieImpl() = MovieImpl(
    id = id,
    slug = slug,
    title = title,
    label = label?.label?.toLabel(),
    editorialInfo = editorialInfoText,
    synopsis = synopsis.synopsis.toSynopsis(),
    playableFrom = playableFrom?.dateTime?.toDateTime(),
    playableUntil = playableUntil?.dateTime?.toDateTime(),
    duration = toDuration(duration.duration),
    images = MovieImages(
        image2x3Annotated = images.movieImages.cover2x3.image.toImageImpl(),
        poster2x3 = images.movieImages.poster2x3.image.toImageImpl(),
        main16x9 = images.movieImages.main16x9.imageWithMeta.toImageWithMeta(),
        main16x9Annotated = images.movieImages.main16x9Annotated.image.toImageImpl(),
        brandLogo = images.movieImages.brandLogo?.image?.toImageImpl(),
        logo = images.movieImages.logo?.image?.toImageImpl(),
    ),
    genres = ArrayList(genres),
    productionCountries = ArrayList(productionCountries.map { country -> country.country.name }),
    productionYear = productionYear,
    credits = credits.movieCredits.toMovieCredits(),
    parentalRating = parentalRating?.parentalRating?.toParentalRating(),
    trailer = trailers?.mp4?.takeUnless { it.isBlank() },
    humanCallToAction = humanCallToAction,
    isNews = mediaClassification == MediaClassification.NEWS,
    upsell = toUpsell(
        tierId = upsell?.packageTierLink?.tierId,
        tierName = upsell?.tierName,
        labelText = upsell?.labelText,
    ),
    isPollFeatureEnabled = isPollFeatureEnabled,
    isOfflineDownloadAllowed = offlineDownloadAllowed,
    isLiveContent = isLiveContent,
    hasAccess = access.hasAccess,
)
