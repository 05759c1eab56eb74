/*
 * Analytics events for recommended titles in the player, each turning five nullable fields into a
 * Bundle under fixed keys. The abstract base stores the fields and builds the Bundle, and two data
 * subclasses differ only in their event name: one for playing the next recommendation, one for a
 * trailer click.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putTruncatedString

abstract class RecommendedTitlesEvent(
    pageName: String?,
    playerSessionId: String?,
    contentMediaId: String?,
    contentMediaTitle: String?,
    recommendedMediaId: String?
) : AnyEvent {

    open val pageName: String? = pageName
    open val playerSessionId: String? = playerSessionId
    open val contentMediaId: String? = contentMediaId
    open val contentMediaTitle: String? = contentMediaTitle
    open val recommendedMediaId: String? = recommendedMediaId

    /**
     * Final, so both subclasses share one key layout. It reads the open properties, which resolve
     * to the data class overrides, so the values given to the subclass constructor are what end up
     * in the Bundle.
     */
    final override fun toBundle(): Bundle {
        return Bundle().apply {
            putTruncatedString("page_name", pageName)
            putTruncatedString("player_session_id", playerSessionId)
            putTruncatedString("content_media_id", contentMediaId)
            putTruncatedString("content_title", contentMediaTitle)
            putTruncatedString("recommended_media_id", recommendedMediaId)
        }
    }

    /**
     * As a data class, its equality and copy use only these five constructor fields; eventName is
     * declared in the body and is left out.
     */
    data class RecommendedTitlesWatchRecommendationEvent(
        override val pageName: String?,
        override val playerSessionId: String?,
        override val contentMediaId: String?,
        override val contentMediaTitle: String?,
        override val recommendedMediaId: String?,
    ) : RecommendedTitlesEvent(pageName, playerSessionId, contentMediaId, contentMediaTitle, recommendedMediaId) {

        override val eventName: String = "player_end_play_next"
    }

    data class RecommendedTitlesWatchTrailerEvent(
        override val pageName: String?,
        override val playerSessionId: String?,
        override val contentMediaId: String?,
        override val contentMediaTitle: String?,
        override val recommendedMediaId: String?,
    ) : RecommendedTitlesEvent(pageName, playerSessionId, contentMediaId, contentMediaTitle, recommendedMediaId) {

        override val eventName: String = "player_trailer_click"
    }

}
