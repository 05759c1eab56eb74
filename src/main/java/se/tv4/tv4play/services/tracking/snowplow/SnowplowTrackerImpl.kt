/*
 * Sends search-related self-describing events to a Snowplow collector. initialize builds the
 * network, tracker and session configuration and creates the tracker only once. setUserId and
 * every track method use that tracker, so calling them before initialize throws
 * UninitializedPropertyAccessException. Each event carries a fixed schema path for its type and
 * the caller's map extended with the current profile id and app version.
 */
package se.tv4.tv4play.services.tracking.snowplow

import android.content.Context
import android.net.Uri
import com.snowplowanalytics.core.tracker.TrackerControllerImpl
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.network.Protocol
import com.snowplowanalytics.snowplow.tracker.LogLevel
import com.snowplowanalytics.snowplow.util.TimeMeasure
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.util.TV4BuildConfig
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SnowplowTrackerImpl(
    private val namespace: String,
    private val userStore: UserStore,
    private val buildConfig: TV4BuildConfig,
) : SnowplowTracker {

    companion object {
        private const val SNOWPLOW_URL = "https://event-tracking-api.example"
    }

    private lateinit var tracker: TrackerControllerImpl
    override fun setUserId(userId: String?) {
        // If the tracker has no subject, the id is not set and no error is raised.
        tracker.subject?.userId = userId
    }

    override fun trackSearchGridResultClick(data: Map<String, Any?>) {
        trackEvent("tvmedia/search_grid_result_click/jsonschema/3-1-0", data)
    }

    override fun trackSearchListResultClick(data: Map<String, Any?>) {
        trackEvent("tvmedia/search_list_result_click/jsonschema/3-1-0", data)
    }

    override fun initialize(applicationContext: Context) {
        // A second call returns early and keeps the first tracker.
        if (this::tracker.isInitialized) {
            return
        }

        // An empty namespace throws IllegalArgumentException before any tracker is created.
        require(namespace.isNotEmpty())

        val networkConfig = NetworkConfiguration().apply {
            method = HttpMethod.POST
            when (Uri.parse(SNOWPLOW_URL).scheme) {
                null -> {
                    protocol = Protocol.HTTPS
                    endpoint = "https://$SNOWPLOW_URL"
                }

                "https" -> {
                    protocol = Protocol.HTTPS
                    endpoint = SNOWPLOW_URL
                }

                "http" -> {
                    protocol = Protocol.HTTP
                    endpoint = SNOWPLOW_URL
                }

                else -> {
                    protocol = Protocol.HTTPS
                    endpoint = "https://$SNOWPLOW_URL"
                }
            }
            // Events are posted to the "events" path on the endpoint rather than the library's
            // default path.
            customPostPath = "events"
        }

        // Attaches session, platform, application and screen context entities to events, and
        // switches off all automatic tracking, base64 payload encoding and library logging.
        val trackerConfig = TrackerConfiguration(namespace).apply {
            base64encoding = false
            sessionContext = true
            platformContext = true
            geoLocationContext = false
            deepLinkContext = false
            this.applicationContext = true
            diagnosticAutotracking = false
            exceptionAutotracking = false
            installAutotracking = false
            lifecycleAutotracking = false
            screenContext = true
            screenViewAutotracking = false
            logLevel = LogLevel.OFF
        }

        // A session expires after three minutes without events, in the foreground or the
        // background.
        val sessionConfig = SessionConfiguration(
            foregroundTimeout = TimeMeasure(3, TimeUnit.MINUTES),
            backgroundTimeout = TimeMeasure(3, TimeUnit.MINUTES)
        )

        val trackerController = Snowplow.createTracker(
            applicationContext,
            namespace = namespace,
            networkConfig,
            trackerConfig,
            sessionConfig
        )

        // The cast throws ClassCastException if Snowplow returns another controller type.
        tracker = trackerController as TrackerControllerImpl

        // Seeds the user id from the stored user right after creation, and later changes must go
        // through setUserId.
        setUserId(userStore.user.userId.id)
    }

    override fun trackSearchNoInputClick(data: Map<String, Any?>) {
        trackEvent("tvmedia/search_no_input_click/jsonschema/3-1-0", data)
    }

    override fun trackSearchResultItemImpression(data: Map<String, Any?>) {
        trackEvent("tvmedia/search_result_item_impression/jsonschema/3-1-0", data)
    }

    override fun trackSearchAbandonment(data: Map<String, Any?>) {
        trackEvent("tvmedia/search_abandonment/jsonschema/3-1-0", data)
    }

    private fun trackEvent(schema: String, data: Map<String, Any?>) {
        Timber.d("Tracking event [$data] using schema $schema")

        // The profile is read on every event, so a profile switch shows up on the next event.
        val profile = userStore.user.profile

        // The added keys override any same-named keys in data, and null values are removed. For
        // example, with no profile and a non-null version name, the event gets the data plus only
        // app_version.
        val withEntity = data + mutableMapOf<String, Any?>(
            "profile_id" to profile?.id,
            "app_version" to buildConfig.versionName
        ).filterValues {
            it != null
        }

        // Wraps the schema and merged fields in a self-describing event and hands it to the
        // tracker.
        tracker.track(
            SelfDescribing(
                schema,
                withEntity
            )
        )
    }
}
