package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.sport.SportEventImages
import se.tv4.tv4play.domain.model.content.sport.SportEventImpl
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent

/**
 * The poster image fills both poster2x3 and portrait2x3AspectRatioImage, so the two always hold
 * the same image. Logo and brand logo are the only optional images.
 */
fun SportEvent.Images.toSportEventImages(): SportEventImages {
    return SportEventImages(
        poster2x3 = poster2x3.image.toImageWithMeta(),
        cover2x3 = cover2x3.image.toImageImpl(),
        portrait2x3AspectRatioImage = poster2x3.image.toImageWithMeta(),
        logo = logo?.image?.toImageImpl(),
        main16x9 = main16x9.image.toImageWithMeta(),
        main16x9Annotated = main16x9Annotated.image.toImageImpl(),
        brandLogo = brandLogo?.image?.toImageImpl(),
    )
}

/**
 * Dates stay null when the response omits them. A blank trailer URL becomes null. Upsell is null
 * unless a tier id or tier name is set.
 */
fun SportEvent.toSportEventImpl(): SportEventImpl {
    return SportEventImpl(
        id = id,
        slug = slug,
        title = title,
        synopsis = synopsis.synopsis.toSynopsis(),
        authorizedRegion = authorizedRegion,
        sportsTour = sportsTour,
        genre = genre,
        country = country,
        arena = arena,
        studio = studio,
        round = round,
        isLiveContentSportEvent = isLiveContentSportEvent,
        isInStudio = inStudio,
        productionYear = productionYear,
        isStartOverEnabled = isStartOverEnabled,
        season = season,
        playableFrom = playableFrom?.dateTime?.toDateTime(),
        playableUntil = playableUntil?.dateTime?.toDateTime(),
        liveEventEnd = liveEventEnd?.dateTime?.toDateTime(),
        images = images.toSportEventImages(),
        trailer = trailers?.mp4?.ifBlank { null },
        hasAccess = access.hasAccess,
        upsell = toUpsell(upsell?.packageTierLink?.tierId, upsell?.tierName, upsell?.labelText),
        editorialInfoText = editorialInfoText,
        humanCallToAction = humanCallToAction,
    )
}
