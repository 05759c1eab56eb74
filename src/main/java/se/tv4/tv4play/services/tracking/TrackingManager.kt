/*
 * Routes typed analytics events to Firebase, Sifo and Snowplow. Every typed track method first
 * passes its event through trackEvent, which logs to Firebase only while performance consent is
 * held and adds a running sequence number to the bundle. Page and stream events are then also
 * reported to Sifo, and most search events become Snowplow maps. User id, profile and settings
 * values go straight to the services as identifiers or user properties. UTM parameters become
 * Firebase default parameters for later events.
 */
package se.tv4.tv4play.services.tracking

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.atomic.AtomicInteger
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.services.tracking.adobe.AdobeAnalyticsProvider
import se.tv4.tv4play.services.tracking.crash.CrashAnalytics
import se.tv4.tv4play.services.tracking.events.AccountEvent
import se.tv4.tv4play.services.tracking.events.AccountEvent.LoginSuccessEvent
import se.tv4.tv4play.services.tracking.events.AccountEvent.LogoutEvent
import se.tv4.tv4play.services.tracking.events.AnyEvent
import se.tv4.tv4play.services.tracking.events.AppEvent
import se.tv4.tv4play.services.tracking.events.AppEvent.AppCampaignEvent
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.events.PageEvent.PageViewEvent
import se.tv4.tv4play.services.tracking.events.PageEvent.PageViewWithAssetEvent
import se.tv4.tv4play.services.tracking.events.ProfileType
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.SearchEvent.SearchAbandonment
import se.tv4.tv4play.services.tracking.events.SearchEvent.SearchGridClick
import se.tv4.tv4play.services.tracking.events.SearchEvent.SearchListClick
import se.tv4.tv4play.services.tracking.events.SearchEvent.SearchNoInputClick
import se.tv4.tv4play.services.tracking.events.SearchEvent.SearchResult
import se.tv4.tv4play.services.tracking.events.SearchEvent.SearchResultItemImpression
import se.tv4.tv4play.services.tracking.events.SearchNoInputSection
import se.tv4.tv4play.services.tracking.events.SettingsProperty
import se.tv4.tv4play.services.tracking.events.StreamEvent
import se.tv4.tv4play.services.tracking.events.StreamEvent.StreamStartEvent
import se.tv4.tv4play.services.tracking.events.UserId
import se.tv4.tv4play.services.tracking.events.UtmParameters
import se.tv4.tv4play.services.tracking.events.toSearchType
import se.tv4.tv4play.services.tracking.events.toSearchTypeNames
import se.tv4.tv4play.services.tracking.logging.CoreTrackingLogger
import se.tv4.tv4play.services.tracking.sifo.SifoTrackerClient
import se.tv4.tv4play.services.tracking.snowplow.SnowplowTracker
import se.tv4.tv4play.services.tracking.util.putIntegerAsLong

class TrackingManager(
    val firebase: FirebaseAnalytics,
    private val sifoTracker: SifoTrackerClient,
    private val snowplowTracker: SnowplowTracker,
    private val crashAnalytics: CrashAnalytics,
    coreTrackingLogger: CoreTrackingLogger,
    private val oneTrustConsentManager: OneTrustConsentManager,
    adobeAnalyticsProvider: AdobeAnalyticsProvider,
) {
    /**
     * Starts at 1, so the first logged event carries index 1; the atomic counter gives concurrent
     * callers distinct indices.
     */
    private val eventCounter = AtomicInteger(1)

    /**
     * Consent is read once per call, so this must be called again after consent changes for
     * Firebase collection to follow it.
     */
    fun updateAnalyticsConsent() {
        if (oneTrustConsentManager.hasPerformanceConsent()) {
            firebase.setAnalyticsCollectionEnabled(true)
        } else {
            firebase.setAnalyticsCollectionEnabled(false)
        }
    }

    fun trackEvent(anyEvent: AnyEvent) {
        // Consent is checked on every event, so events sent while it is absent are dropped rather
        // than held back.
        val performanceConsent = oneTrustConsentManager.hasPerformanceConsent()

        if (performanceConsent) {
            // getAndIncrement returns the old value, so successive logged events get 1, 2, 3 and
            // so on.
            val eventIndex = eventCounter.getAndIncrement()
            val eventBundle = anyEvent.toBundle().apply {
                putIntegerAsLong("i", eventIndex) // position in the sequence of events
            }
            val eventName = anyEvent.eventName
            // A null eventName ends the method without logging, but its index is already taken: if
            // events 1 and 3 have names and event 2 does not, Firebase sees indices 1 and 3.
            firebase.logEvent(eventName ?: return, eventBundle)
        }
    }

    /**
     * Login and logout events reach Firebase only; their branches add nothing.
     */
    fun trackAccountEvent(accountEvent: AccountEvent) {
        trackEvent(accountEvent)
        when (accountEvent) {
            is LoginSuccessEvent -> {}
            is LogoutEvent -> {}
            else -> Unit
        }
    }

    /**
     * App events, campaigns included, reach Firebase only through trackEvent.
     */
    fun trackAppEvent(appEvent: AppEvent) {
        trackEvent(appEvent)
        when (appEvent) {
            is AppCampaignEvent -> {

            }
            else -> Unit
        }
    }

    /**
     * UTM data that is not a full campaign is attached to the events that follow.
     */
    fun processUtm(utmParameters: UtmParameters) {
        // The campaign bundle becomes Firebase's default event parameters, so later logged events
        // carry these UTM values until they are replaced; no event is logged here.
        firebase.setDefaultEventParameters(AppCampaignEvent(utmParameters).toBundle())
    }

    /**
     * Each impression goes through trackEvent on its own, so each gets its own consent check and
     * sequence index.
     */
    fun trackImpressions(impressionEvents: List<ImpressionEvent>) {
        for (event in impressionEvents) {
            trackEvent(event)
        }
    }

    fun trackPageEvent(pageEvent: PageEvent) {
        trackEvent(pageEvent)

        // An asset page with a media id sends a Sifo tag and returns, so it is not also sent as a
        // category; an asset page without a media id falls through to the check below.
        val hasAsset = pageEvent is PageViewWithAssetEvent
        if (hasAsset && pageEvent.contentMediaId != null) {
            sifoTracker.sendTag(pageEvent.pageName, pageEvent.contentMediaId)
            return
        }
        // Plain page views give Sifo only the page name as a category.
        if (pageEvent is PageViewEvent) {
            sifoTracker.trackCategory(pageEvent.pageName)
        }
    }

    fun trackSearchEvent(searchEvent: SearchEvent) {
        trackEvent(searchEvent)
        // SearchResult reaches Firebase only; the other subtypes also send a Snowplow map keyed by
        // the names below.
        when (searchEvent) {
            is SearchResult -> {}
            is SearchListClick -> {
                // Positions sent to Snowplow are one-based: index.inc() turns index 0 into
                // position 1.
                snowplowTracker.trackSearchListResultClick(
                    mapOf(
                        "id" to searchEvent.id,
                        "position" to searchEvent.index.inc(),
                        "query" to searchEvent.query,
                        "type" to searchEvent.type.toSearchType().value,
                        "types" to searchEvent.types.toSearchTypeNames(),
                    ),
                )
            }
            is SearchGridClick -> {
                snowplowTracker.trackSearchGridResultClick(
                    mapOf(
                        "id" to searchEvent.id,
                        "items_per_row" to searchEvent.itemsPerRow,
                        "position" to searchEvent.index.inc(),
                        "query" to searchEvent.query,
                        "type" to searchEvent.type.toSearchType().value,
                        "types" to searchEvent.types.toSearchTypeNames(),
                    ),
                )
            }
            is SearchNoInputClick -> {
                snowplowTracker.trackSearchNoInputClick(
                    mapOf(
                        "id" to searchEvent.id,
                        "position" to if (searchEvent.section == SearchNoInputSection.POPULAR) searchEvent.index.inc() + searchEvent.historySize else searchEvent.index.inc(),
                        "section" to searchEvent.section.sectionName,
                        "type" to searchEvent.type.toSearchType().value,
                    ),
                )
            }
            is SearchAbandonment -> {
                snowplowTracker.trackSearchAbandonment(
                    mapOf(
                        "action_type" to searchEvent.abandonmentType.abandonmentTypeName,
                        "query" to searchEvent.query,
                        "types" to searchEvent.types.toSearchTypeNames(),
                        "view" to searchEvent.viewType.getViewTypeName(),
                    ),
                )
            }
            is SearchResultItemImpression -> {
                // items_per_row is fixed at 1 here, and the item's position is sent as stored,
                // without the + 1 that the click events add.
                snowplowTracker.trackSearchResultItemImpression(
                    mapOf(
                        "items_per_row" to 1,
                        "query" to searchEvent.query,
                        "search_result_item" to mapOf(
                            "id" to searchEvent.searchResultItem.id,
                            "position" to searchEvent.searchResultItem.position,
                            "type" to searchEvent.searchResultItem.type,
                        ),
                        "types" to searchEvent.types.toSearchTypeNames(),
                        "view" to searchEvent.viewType.getViewTypeName(),
                    ),
                )
            }
        }
    }

    fun trackStreamEvent(streamEvent: StreamEvent) {
        trackEvent(streamEvent)
        when (streamEvent) {
            is StreamStartEvent -> {
                val trackingData = streamEvent.streamTrackingData
                // The page name is split on '/' to give Sifo its category list: "start/sport"
                // gives ["start", "sport"], a name without '/' gives one category, and a leading
                // '/' gives an empty first entry.
                val pageName = trackingData.pageName.split('/')

                sifoTracker.trackContentView(
                    title = trackingData.assetTitle,
                    categories = pageName,
                    contentId = trackingData.assetId,
                )
            }
            else -> Unit
        }
    }

    /**
     * The same id string is given to Firebase, crash analytics and Snowplow in turn.
     */
    fun setUserId(userId: UserId) {
        firebase.setUserId(userId.userId)
        crashAnalytics.setUserId(userId.userId)
        snowplowTracker.setUserId(userId.userId)
    }

    /**
     * The profile is stored as two Firebase user properties, id first and type second; no event is
     * logged.
     */
    fun setProfile(profileId: String, profileType: ProfileType) {
        trackSettingsProperty(SettingsProperty.UserProfileId(profileId))
        trackSettingsProperty(SettingsProperty.UserProfileType(profileType))
    }

    fun trackSettingsProperty(property: SettingsProperty) {
        // The property goes to Firebase directly, without the consent check that trackEvent
        // applies.
        firebase.setUserProperty(property.key, property.value)
    }
}
