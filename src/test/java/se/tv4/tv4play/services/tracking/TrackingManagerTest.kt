/*
 * Drives TrackingManager with a Mockito FirebaseAnalytics mock and stubs for its other
 * collaborators. It then captures the event names passed to logEvent to check that the two
 * search-click event types map to distinct Firebase names, in the order they were tracked.
 */
package se.tv4.tv4play.services.tracking

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.mock
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.tv4play.app.answering
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.services.tracking.adobe.AdobeAnalyticsProvider
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.logging.CoreTrackingLogger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingManagerTest {

    // A result clicked in the list search view and one clicked in the grid view are logged under names of their own.
    @Test
    fun gridAndListClicksAreLoggedUnderTheirOwnNames() {
        val firebase = mock(FirebaseAnalytics::class.java)
        // The stub passed sixth answers true only when asked about the name hasPerformanceConsent,
        // and false for anything else.
        val trackingManager = TrackingManager(
            firebase, answering { Unit }, answering { Unit }, answering { Unit }, CoreTrackingLogger(),
            answering { it == "hasPerformanceConsent" }, AdobeAnalyticsProvider(),
        )
        val types = setOf(ListSearchTypes.SERIES)

        trackingManager.trackSearchEvent(SearchEvent.SearchListClick("harbour", "series-1", ListSearchTypes.SERIES, 0, types))
        trackingManager.trackSearchEvent(SearchEvent.SearchGridClick("harbour", "series-1", ListSearchTypes.SERIES, 0, types, 3))

        val names = ArgumentCaptor.forClass(String::class.java)
        // times(2) also fails the test if either click logs more than one Firebase event. The
        // captor keeps names in call order, list click first.
        verify(firebase, times(2)).logEvent(names.capture(), any())
        assertEquals(listOf("search_list_result_click", "search_grid_result_click"), names.allValues)
    }
}
