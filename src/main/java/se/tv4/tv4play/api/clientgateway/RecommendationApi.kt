package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.program.ProgramAsset

interface RecommendationApi {
    /**
     * May return an empty list when there are no recommendations.
     */
    suspend fun fetchProgramRecommendations(): List<ProgramAsset>
}
