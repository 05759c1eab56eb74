package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.series.SeriesWithPersonalizedContentImpl

interface PersonalizedMediaApi {
    /**
     * Returns null when the media is no series or has no personalized content.
     */
    suspend fun fetchSeriesWithPersonalizedContent(mediaId: String): SeriesWithPersonalizedContentImpl?
}
