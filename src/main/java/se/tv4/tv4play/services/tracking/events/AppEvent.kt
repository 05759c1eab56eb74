/*
 * App lifecycle and campaign tracking events. Of the events shown, only the campaign event
 * overrides toBundle, and the rest send the base empty Bundle.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

import se.tv4.tv4play.services.tracking.util.putTruncatedString

sealed class AppEvent : AnyEvent {
    override fun toBundle(): Bundle {
        return Bundle()
    }

    /**
     * As a data object, it has a single instance and a readable toString.
     */
    data object AppLaunchEvent : AppEvent() {
        override val eventName: String
            get() = "app_launch"
    }

    data object AppOpenEvent : AppEvent() {
        override val eventName: String
            get() = "app_open"
    }

    data class AppOpenFromPushEvent(val pushId: String, val pushInstanceId: String) : AppEvent() {
        override val eventName: String
            get() = "app_open_from_push"
    }

    data class AppCampaignEvent(val utmParameters: UtmParameters) : AppEvent() {
        override val eventName: String
            get() = "campaign_details"

        /**
         * Each UTM field is written under its plain name, such as source or campaign, through
         * putTruncatedString.
         */
        override fun toBundle() = Bundle().apply {
            putTruncatedString("source", utmParameters.source)
            putTruncatedString("campaign", utmParameters.campaign)
            putTruncatedString("medium", utmParameters.medium)
            putTruncatedString("term", utmParameters.term)
            putTruncatedString("content", utmParameters.content)
        }
    }
}
