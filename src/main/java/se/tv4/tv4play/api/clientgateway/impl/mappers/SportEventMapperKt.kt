/*
 * Converts a gateway sport-event fragment into the domain SportEventImpl, with images mapped by a
 * separate helper and upsell built by the shared toUpsell rule. Fields such as arena, league,
 * round and commentators pass through unchanged, while the nested fragments for synopsis, dates
 * and images go through their own converters.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.domain.model.content.sport.SportEventImpl
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent

/**
 * The poster image fills both poster2x3 and image2x3, so the two always hold the same image. Logo
 * and brand logo are the only optional images.
 */
fun SportEvent.Images.toSportEventImages(): SportEventImages {
    return SportEventImages(
        image2x3 = poster2x3.imageWithMeta.toImageWithMeta(),
        image2x3Annotated = cover2x3.image.toImageImpl(),
        poster2x3 = poster2x3.imageWithMeta.toImageWithMeta(),
        logo = logo?.image?.toImageImpl(),
        main16x9 = main16x9.imageWithMeta.toImageWithMeta(),
        main16x9Annotated = main16x9Annotated.image.toImageImpl(),
        brandLogo = brandLogo?.image?.toImageImpl(),
    )
}

/**
 * Each of the three timestamps is null when its date field is absent, and a blank trailer URL
 * becomes null. isLiveContent is read from isLiveContentSportEvent, and hasAccess comes from the
 * nested access object.
 */
fun SportEvent.toSportEventImpl(): SportEventImpl {
    return SportEventImpl(
        id = id,
        slug = slug,
        title = title,
        synopsis = synopsis.synopsis.toSynopsis(),
        country = country,
        arena = arena,
        genre = genre,
        league = league,
        season = season,
        round = round,
        commentators = commentators,
        studio = studio,
        inStudio = inStudio,
        productionYear = productionYear,
        isStartOverEnabled = isStartOverEnabled,
        isLiveContent = isLiveContentSportEvent,
        playableFrom = playableFrom?.dateTime?.toDateTime(),
        playableUntil = playableUntil?.dateTime?.toDateTime(),
        liveEventEnd = liveEventEnd?.dateTime?.toDateTime(),
        images = images.toSportEventImages(),
        trailer = trailers?.mp4?.ifBlank { null },
        hasAccess = access.hasAccess,
        upsell = toUpsell(upsell?.packageTierLink?.tierId, upsell?.tierName, upsell?.labelText),
        editorialInfo = editorialInfoText,
        humanCallToAction = humanCallToAction,
    )
}
