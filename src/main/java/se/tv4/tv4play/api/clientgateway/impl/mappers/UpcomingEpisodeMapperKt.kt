package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode

/**
 * The image URL, logo URL and annotated image URL all come from the series images, not the
 * episode.
 */
fun se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode.toUpcomingEpisode(): UpcomingEpisode {
    return UpcomingEpisode(
        id = id,
        title = title,
        seasonId = seasonId,
        seasonTitle = seasonTitle,
        image16x9 = seriesImages.main16x9.image.source,
        playableFrom = playableFrom?.dateTime?.toDateTime(),
        upsell = toUpsell(upsell?.packageTierLink?.tierId, upsell?.tierName, upsell?.labelText),
        logoImage = seriesImages.logo?.image?.source,
        image16x9Annotated = seriesImages.main16x9Annotated.image.source,
    )
}
