package se.tv4.tv4play.api.clientgateway

interface RecommendationApi {
    /**
     * May return null when there are no recommendations.
     */
    suspend fun fetchRecommendations(): RecommendationApiModel?
}
