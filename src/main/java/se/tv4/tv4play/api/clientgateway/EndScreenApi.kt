package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation

internal interface EndScreenApi {
    /**
     * The recommendation depends on both the media and the player session.
     */
    suspend fun fetchEndScreenRecommendations(
        mediaId: String,
        playerSessionId: String?,
    ): EndScreenRecommendation?
}
