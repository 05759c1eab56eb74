/*
 * Models tracking events for the player's end screen in four cases that differ only in their event
 * name. The sealed base holds the shared session, title, recommendation and media fields, adds a
 * fixed page name, and builds the one Bundle layout that every case sends. Each case sets its
 * event name and writes its own toString.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putTruncatedString

sealed class EndScreenEvent(
    open val playerSessionId: String?,
    open val playerEndTitle: String?,
    open val recommendedMediaId: String?,
    open val contentMediaId: String?,
) : AnyEvent {

    /**
     * Not a constructor property, so it stays out of the generated equals, hashCode and toString
     * of the data classes; the subclasses here keep the fixed fullscreen player path.
     */
    open val pageName = "/player/fullscreen"

    /**
     * Final, so all cases share the same five keys; pageName is read through its getter, so an
     * override of it would change page_name.
     */
    final override fun toBundle(): Bundle =
        Bundle().apply {
            putTruncatedString("page_name", pageName)
            putTruncatedString("player_session_id", playerSessionId)
            putTruncatedString("player_end_title", playerEndTitle)
            putTruncatedString("recommended_media_id", recommendedMediaId)
            putTruncatedString("content_media_id", contentMediaId)
        }

    data class EndScreenWatchCreditsEvent(
        override val playerSessionId: String?,
        override val playerEndTitle: String?,
        override val recommendedMediaId: String?,
        override val contentMediaId: String?,
    ) : EndScreenEvent(playerSessionId, playerEndTitle, recommendedMediaId, contentMediaId) {
        override val eventName: String = "player_end_watch_credits"

        /**
         * Written by hand because the generated toString covers only constructor properties and
         * would leave out pageName.
         */
        override fun toString(): String =
            "EndScreenWatchCreditsEvent(pageName=$pageName, playerSessionId=$playerSessionId, " +
                "playerEndTitle=$playerEndTitle, recommendedMediaId=$recommendedMediaId, contentMediaId=$contentMediaId)"
    }

    data class EndScreenOpenSimilarTitlesEvent(
        override val playerSessionId: String?,
        override val playerEndTitle: String?,
        override val recommendedMediaId: String?,
        override val contentMediaId: String?,
    ) : EndScreenEvent(playerSessionId, playerEndTitle, recommendedMediaId, contentMediaId) {
        /**
         * Same payload as the other cases; only this event name sets it apart.
         */
        override val eventName: String = "player_end_see_similars"

        override fun toString(): String =
            "EndScreenOpenSimilarTitlesEvent(pageName=$pageName, playerSessionId=$playerSessionId, " +
                "playerEndTitle=$playerEndTitle, recommendedMediaId=$recommendedMediaId, contentMediaId=$contentMediaId)"
    }

    data class EndScreenAutoPlayRecommendationEvent(
        override val playerSessionId: String?,
        override val playerEndTitle: String?,
        override val recommendedMediaId: String?,
        override val contentMediaId: String?,
    ) : EndScreenEvent(playerSessionId, playerEndTitle, recommendedMediaId, contentMediaId) {
        override val eventName: String = "player_end_play_auto"

        override fun toString(): String =
            "EndScreenAutoPlayRecommendationEvent(pageName=$pageName, playerSessionId=$playerSessionId, " +
                "playerEndTitle=$playerEndTitle, recommendedMediaId=$recommendedMediaId, contentMediaId=$contentMediaId)"
    }

    data class EndScreenManualPlayRecommendationEvent(
        override val playerSessionId: String?,
        override val playerEndTitle: String?,
        override val recommendedMediaId: String?,
        override val contentMediaId: String?,
    ) : EndScreenEvent(playerSessionId, playerEndTitle, recommendedMediaId, contentMediaId) {
        override val eventName: String = "player_end_play_next"

        /**
         * Each of the four toString overrides repeats this field list, so a new base property must
         * be added to all of them.
         */
        override fun toString(): String =
            "EndScreenManualPlayRecommendationEvent(pageName=$pageName, playerSessionId=$playerSessionId, " +
                "playerEndTitle=$playerEndTitle, recommendedMediaId=$recommendedMediaId, contentMediaId=$contentMediaId)"
    }
}
