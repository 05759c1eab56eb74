/*
 * Builds domain series objects from gateway fragments and hands synopsis, label, images, credits,
 * rating and upsell to the sibling mappers. Both functions share the same field rules: a blank
 * trailer URL becomes null, and isNews is true only for the NEWS classification. The personalized
 * variant reads every series field through its nested series fragment and adds an optional
 * suggested episode.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.series.SeriesImpl
import se.tv4.tv4play.domain.model.content.series.SeriesWithPersonalizedContentImpl
import se.tv4.tv4play.domain.model.content.series.SuggestedEpisode
import se.tv4.tv4play.gatewayapi.graphql.fragment.Series
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

/**
 * Only this variant sets cdpOverridePageId and upsell, and upsell is null unless a tier id or tier
 * name is non-empty, as toUpsell decides.
 */
fun Series.toSeriesImpl(): SeriesImpl {
    return SeriesImpl(
        id = id,
        slug = slug,
        title = title,
        synopsis = synopsis.synopsis.toSynopsis(),
        label = label?.label?.toLabel(),
        editorialInfo = editorialInfoText,
        genres = genres,
        numberOfAvailableSeasons = numberOfAvailableSeasons,
        images = images.seriesImages.toSeriesImages(),
        credits = credits.seriesCredits.toSeriesCredits(),
        parentalRating = parentalRating?.parentalRating?.toParentalRating(),
        trailer = trailers?.mp4?.ifBlank { null },
        isNews = mediaClassification == MediaClassification.NEWS,
        cdpOverridePageId = cdpPageOverride?.id,
        upsell = toUpsell(upsell?.packageTierLink?.tierId, upsell?.tierName, upsell?.labelText),
        isPollFeatureEnabled = isPollFeatureEnabled,
    )
}

/**
 * Genres are copied into a new ArrayList here, while toSeriesImpl passes the list through as it
 * is.
 */
fun SeriesWithPersonalizedContent.toSeriesWithPersonalizedContentImpl(): SeriesWithPersonalizedContentImpl {
    return SeriesWithPersonalizedContentImpl(
        id = series.id,
        slug = series.slug,
        title = series.title,
        synopsis = series.synopsis.synopsis.toSynopsis(),
        label = series.label?.label?.toLabel(),
        editorialInfo = series.editorialInfoText,
        suggestedEpisode = suggestedEpisode?.suggestedEpisode?.let {
            // Built only when both the wrapper and its inner fragment are present; if either level
            // is missing, suggestedEpisode stays null.
            SuggestedEpisode(
                id = it.id,
                humanCallToAction = it.humanCallToAction,
                episode = it.episode.episode.toEpisode(),
                isStartOverEnabled = it.episode.isStartOverEnabled,
            )
        },
        genres = ArrayList(series.genres),
        numberOfAvailableSeasons = series.numberOfAvailableSeasons,
        images = series.images.seriesImages.toSeriesImages(),
        credits = series.credits.seriesCredits.toSeriesCredits(),
        parentalRating = series.parentalRating?.parentalRating?.toParentalRating(),
        trailer = series.trailers?.mp4?.ifBlank { null },
        isNews = series.mediaClassification == MediaClassification.NEWS,
        isPollFeatureEnabled = series.isPollFeatureEnabled,
    )
}
