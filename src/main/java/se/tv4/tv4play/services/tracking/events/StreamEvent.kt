/*
 * Models video playback tracking events, where each subclass supplies an event name and a Bundle
 * of parameters. Every toBundle starts from buildBundle, which writes the shared
 * StreamTrackingData fields. Seek events then add the player position through putPlayerPosition,
 * and ad events add the ad id. The data classes at the top only carry these inputs, and the enums
 * map choices to the strings that are sent.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle
import se.tv4.tv4play.services.tracking.util.putIntegerAsLong
import se.tv4.tv4play.services.tracking.util.putTruncatedString

sealed class StreamEvent : AnyEvent {

    /**
     * The type string is sent as player_autoplay_type, and NONE is the one value that sets
     * player_is_autoplay to 0.
     */
    enum class AutoPlayType(val type: String) {
        NONE("none"),
        RECOMMENDATION("recommendation"),
        FEED("feed"),
        SEQUENCE("sequence"),
        EPG_AUTO("epg_auto")
    }

    /**
     * Each action string becomes the event name of StreamAdStartEvents, so each ad category is
     * logged as a separate event.
     */
    enum class AdType(val action: String) {
        AD(action = "stream_ad_start"),
        BUMPER(action = "stream_jingle_start"),
        SPONSOR(action = "stream_sponsor_start"),
        TRAILER(action = "stream_trailer_start"),
        FILLER(action = "stream_filler_start")
    }

    data class StreamAdData(val adId: String)

    data class StreamLiveSeekData(val positionMs: Long)

    data class StreamTrackingData(
        val assetId: String,
        val playerSessionId: String,
        val pageName: String,
        val assetTitle: String,
        val autoPlayType: AutoPlayType,
    )

    data class StreamStartInitEvent(val streamTrackingData: StreamTrackingData) : StreamEvent() {
        override val eventName: String
            get() = "stream_start_init"
        override fun toBundle(): Bundle = buildBundle(streamTrackingData)
    }

    data class StreamStartEvent(val streamTrackingData: StreamTrackingData) : StreamEvent() {
        override val eventName: String
            get() = "stream_start"
        override fun toBundle(): Bundle = buildBundle(streamTrackingData)
    }

    data class StreamResumeEvent(val streamTrackingData: StreamTrackingData) : StreamEvent() {
        override val eventName: String
            get() = "stream_resume"
        override fun toBundle(): Bundle = buildBundle(streamTrackingData)
    }

    data class StreamSeekToStartEvent(
        val streamTrackingData: StreamTrackingData,
        val streamLiveSeekData: StreamLiveSeekData
    ) : StreamEvent() {
        override val eventName: String
            get() = "player_scrub_to_beginning"
        /**
         * also returns the same bundle after the position is added, so the result holds the shared
         * fields plus player_position.
         */
        override fun toBundle(): Bundle = buildBundle(streamTrackingData)
            .also { putPlayerPosition(streamLiveSeekData, it) }
    }

    data class LiveStreamSeekEvent(
        val streamTrackingData: StreamTrackingData,
        val streamLiveSeekData: StreamLiveSeekData
    ) : StreamEvent() {
        override val eventName: String
            get() = "player_scrub_to"
        override fun toBundle(): Bundle = buildBundle(streamTrackingData)
            .also { putPlayerPosition(streamLiveSeekData, it) }
    }

    data class StreamSeekToLiveEvent(
        val streamTrackingData: StreamTrackingData,
        val streamLiveSeekData: StreamLiveSeekData
    ) : StreamEvent() {
        override val eventName: String
            get() = "player_scrub_to_live"
        override fun toBundle(): Bundle = buildBundle(streamTrackingData)
            .also { putPlayerPosition(streamLiveSeekData, it) }
    }

    data class StreamAdStartEvents(
        val streamTrackingData: StreamTrackingData,
        val adType: AdType,
        val streamAdData: StreamAdData
    ) : StreamEvent() {
        /**
         * Set once from adType at construction; for example, BUMPER gives the name
         * stream_jingle_start.
         */
        override val eventName: String = adType.action
        override fun toBundle(): Bundle = buildBundle(streamTrackingData).apply {
            putTruncatedString("ad_id", streamAdData.adId)
        }
    }

    companion object {
        private fun putPlayerPosition(data: StreamLiveSeekData, bundle: Bundle) {
            // The position is sent as decimal text, so 90000 ms becomes "90000" rather than a
            // numeric value.
            bundle.putTruncatedString("player_position", data.positionMs.toString())
        }

        /**
         * Writes the five parameters common to every stream event, so each toBundle result starts
         * with the same keys.
         */
        private fun buildBundle(data: StreamTrackingData): Bundle {
            return Bundle().apply {
                putTruncatedString("page_name", data.pageName)
                putTruncatedString("player_session_id", data.playerSessionId)
                putTruncatedString("content_media_id", data.assetId)

                // FEED gives 1 with type "feed", and NONE gives 0 with type "none".
                val isAutoPlay = if (data.autoPlayType == AutoPlayType.NONE) 0 else 1
                putIntegerAsLong("player_is_autoplay", isAutoPlay)
                putTruncatedString("player_autoplay_type", data.autoPlayType.type)
            }
        }
    }
}
