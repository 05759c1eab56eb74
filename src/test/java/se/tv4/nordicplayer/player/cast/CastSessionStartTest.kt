package se.tv4.nordicplayer.player.cast

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.mockingDetails
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import se.tv4.cc3.session.Session
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.mobile.player.PlayerActivity

/**
 * A cast session's start, as the phone player joins it. The Cast framework's entry points (Play Services, CastContext,
 * its session manager, the cast session and its media client) are the test's; the rest is the app's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class CastSessionStartTest {

    /** The local player made for this lifecycle: it observes it from its start. */
    private fun playerOf(lifecycle: Lifecycle): LocalPlayerImpl {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(lifecycle)
        return (observers as Iterable<*>).map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { it.apply { isAccessible = true }.get(observer) as? LocalPlayerImpl }
        }
    }

    /** Whether a node of the screen's Compose content matches. */
    private fun Activity.shows(what: (SemanticsConfiguration) -> Boolean): Boolean {
        fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } } ?: emptyList())
        fun SemanticsNode.matches(): Boolean = what(config) || children.any { it.matches() }
        // A draw lays out the player's Compose content inside its view holder, as a frame on a device does.
        window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        return window.decorView.roots().any { it.semanticsOwner.unmergedRootSemanticsNode.matches() }
    }

    /** Whether this text node's text is drawn in a light colour. */
    private fun SemanticsConfiguration.isLight(): Boolean =
        mutableListOf<TextLayoutResult>().also { this[SemanticsActions.GetTextLayoutResult].action!!(it) }
            .firstOrNull()?.layoutInput?.style?.color?.luminance()?.let { it > 0.5f } == true

    // The phone player plays a movie of the server stand-in when a cast session starts: the app loads the movie on the
    // receiver from where it was, with the signed-in account's token, and shows where it plays once the receiver
    // plays it. Before, the app never heard of the session (nothing started the process lifecycle its cast provider
    // follows), the player's loading spinner covered the cast state for ever, the cast state's text was black on its
    // black box, and leaving the screen crashed.
    @Test
    fun aStartedCastSessionLoadsThePlayingMovieOnTheReceiver() {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // The system creates the manifest's start-up provider when the process starts.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val server = AppServer.start().pointAppAtIt()
        server.signIn()

        val playServices = mock(GoogleApiAvailability::class.java)
        `when`(playServices.isGooglePlayServicesAvailable(any(), anyInt())).thenReturn(ConnectionResult.SUCCESS)
        val googleSessions = mock(SessionManager::class.java)
        val castContext = mock(CastContext::class.java)
        `when`(castContext.sessionManager).thenReturn(googleSessions)
        `when`(castContext.mergedSelector).thenReturn(MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build())
        val mediaClient = mock(RemoteMediaClient::class.java)
        val castSession = mock(CastSession::class.java)
        `when`(castSession.isConnected).thenReturn(true)
        `when`(castSession.remoteMediaClient).thenReturn(mediaClient)

        mockStatic(GoogleApiAvailability::class.java).use { availability ->
            availability.`when`<GoogleApiAvailability> { GoogleApiAvailability.getInstance() }.thenReturn(playServices)
            mockStatic(CastContext::class.java).use { castContexts ->
                castContexts.`when`<CastContext> { CastContext.getSharedInstance(any()) }.thenReturn(castContext)
                castContexts.`when`<CastContext> { CastContext.getSharedInstance() }.thenReturn(castContext)

                val from = Robolectric.buildActivity(Activity::class.java).setup().get()
                PlayerLauncher().launch(from, "movie-orchard", pagePanelSource = PagePanelSource.justNu)
                val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(from).nextStartedActivity).setup()
                val player = screen.get()
                assertTrue("player", waitFor { player.supportFragmentManager.fragments.any { it is FullScreenPlayerFragment } })
                val localPlayer = playerOf(player.supportFragmentManager.fragments.first { it is FullScreenPlayerFragment }.lifecycle)
                assertTrue("local play", waitFor { localPlayer.currentVideo.value != null })

                // The framework tells the listener the app registered that a session starts, then that it started.
                @Suppress("UNCHECKED_CAST")
                val listener = ArgumentCaptor.forClass(SessionManagerListener::class.java) as ArgumentCaptor<SessionManagerListener<CastSession>>
                assertTrue("listening", waitFor { mockingDetails(googleSessions).invocations.any { it.method.name == "addSessionManagerListener" } })
                verify(googleSessions).addSessionManagerListener(listener.capture(), eq(CastSession::class.java))
                listener.value.onSessionStarting(castSession)
                listener.value.onSessionStarted(castSession, "session-1")

                assertTrue("load", waitFor { mockingDetails(mediaClient).invocations.any { it.method.name == "load" } })
                val request = ArgumentCaptor.forClass(MediaLoadRequestData::class.java)
                verify(mediaClient).load(request.capture())
                val token = GlobalContext.get().get<AuthService>().token
                val data = request.value.mediaInfo!!.customData!!
                assertEquals("movie-orchard", request.value.mediaInfo!!.contentId)
                assertEquals(listOf("movie-orchard", 0.0, token, true), listOf(data["assetId"], data.getDouble("currentTime"), data["sessionToken"], data["isOrigin"]))
                assertTrue(request.value.autoplay == true)
                val sent = ArgumentCaptor.forClass(String::class.java)
                verify(castSession, atLeastOnce()).sendMessage(eq(Session.CC3_MESSAGE_NAMESPACE), sent.capture())
                val messages = sent.allValues.map { JSONObject(it) }.associateBy { it.getString("type") }
                assertEquals(listOf("movie-orchard", token), listOf(messages["assetId"]!!["value"], messages["authorizationToken"]!!["value"]))

                // The receiver plays it (its media status says so).
                `when`(mediaClient.playerState).thenReturn(MediaStatus.PLAYER_STATE_PLAYING)
                val callbacks = ArgumentCaptor.forClass(RemoteMediaClient.Callback::class.java)
                verify(mediaClient, atLeastOnce()).registerCallback(callbacks.capture())
                callbacks.allValues.forEach { it.onStatusUpdated() }
                assertTrue("cast status", waitFor { player.shows { it.getOrNull(SemanticsProperties.Text)?.joinToString() == "Playing on " && it.isLight() } })
                assertFalse("spinner", player.shows { it.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate })
                screen.pause().stop().destroy()
            }
        }
        server.shutdown()
    }
}
