package se.tv4.tv4play.ui.tv.page

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import appserver.AppServer
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.tv4.tv4play.app.nextStartedActivity
import se.tv4.tv4play.app.pressRemote
import se.tv4.tv4play.app.startActivity
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.ui.common.message.banner.MessageBannerViewModel
import se.tv4.tv4play.ui.common.widgets.cards.TVLiveChannelCard
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity
import se.tv4.tv4play.ui.tv.navigation.TvHubActivity
import se.tv4.tv4playtab.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvStartPageTest {

    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    // Down the hub's start page from its top, the user reaches the stand-in's live panel, which shows its channels'
    // cards (their holders were built on the layout the card already held, and the page crashed as the panel came in).
    @Test
    fun downTheStartPageTheLivePanelShowsItsCards() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val server = AppServer.start().pointAppAtIt()
        server.signIn()
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val hub = startActivity(Intent(app, TvHubActivity::class.java)) as TvHubActivity
        fun liveCardsShown() = hub.findViewById<View>(R.id.main_list)!!.all().any { it is TVLiveChannelCard && it.width > 0 }
        // The hero takes the focus only after its series' fetch (off the main thread) and its buttons' layout.
        assertTrue(waitFor { (hub.findViewById<ViewGroup>(R.id.main_list)?.childCount ?: 0) > 0 && hub.watchNowIsFocused() })

        // A key on the remote: the focused view gets it, or the focus moves its way, as the system does. Right stays
        // in the page (its hero has the focus as it opens), then down goes from panel to panel.
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT) + List(6) { KeyEvent.KEYCODE_DPAD_DOWN }) {
            val direction = if (key == KeyEvent.KEYCODE_DPAD_RIGHT) View.FOCUS_RIGHT else View.FOCUS_DOWN
            val down = KeyEvent(KeyEvent.ACTION_DOWN, key)
            if (!hub.dispatchKeyEvent(down) && !hub.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP))) {
                hub.window.decorView.findFocus()?.focusSearch(direction)?.requestFocus(direction)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (liveCardsShown()) break
        }
        assertTrue(liveCardsShown())
        server.shutdown()
    }

    // The hero's first button (Watch now) has the focus.
    private fun TvHubActivity.watchNowIsFocused() =
        findViewById<View>(R.id.single_panel_header)?.findViewById<ViewGroup>(R.id.buttons)?.getChildAt(0)?.isFocused == true

    // The hub, signed in, with a fallback service message in its banner (unless told not to), once the start page shows.
    private fun hubWithAFallbackMessage(message: Boolean = true): Pair<TvHubActivity, AppServer> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val server = AppServer.start().pointAppAtIt()
        if (message) server.publishMessage(mapOf("content" to "Limited service", "level" to "SEVERE", "updatedAt" to "2024-01-01T12:00:00+0100", "mode" to "FALLBACK"))
        server.signIn()
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val hub = startActivity(Intent(app, TvHubActivity::class.java)) as TvHubActivity
        assertTrue(waitFor { (!message || hub.findViewById<View>(R.id.message_banner)!!.isShown) && (hub.findViewById<ViewGroup>(R.id.main_list)?.childCount ?: 0) > 0 && hub.watchNowIsFocused() })
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        return hub to server
    }

    // A regular message coming after the fallback one shows its own button alone (Visa mer stayed beside it, with the
    // fallback's action).
    @Test
    fun aRegularMessageAfterTheFallbackOneShowsItsButtonAlone() {
        val (hub, server) = hubWithAFallbackMessage()
        server.withdrawMessages()
        server.publishMessage(mapOf("content" to "Delays", "level" to "ATTENTION", "updatedAt" to "2024-01-01T13:00:00+0100"))
        // The banner's refresh, as at the hub's resume.
        val messages = hub.viewModel<MessageBannerViewModel>().value
        hub.lifecycleScope.launch { messages.refresh() }

        assertTrue(waitFor { hub.findViewById<View>(R.id.message_button)!!.isShown })
        assertFalse(hub.findViewById<View>(R.id.fallback_button)!!.isShown)
        server.shutdown()
    }

    // As the hub opens, the start page's hero has the focus on its Watch now, and again after left to the menu and
    // right back (the page's refocus at load came before the header showed its buttons: the focus stayed on the menu's
    // profile entry, where nothing showed it, and right from there reached the page's 1dp focus anchor). The page's title,
    // hidden once the panels are entered, stays hidden over the hero (the series' fetch's page state showed it again).
    @Test
    fun theHerosWatchNowHasTheFocusAtTheHubsOpenAndBackFromTheMenu() {
        val (hub, server) = hubWithAFallbackMessage(message = false)
        val watchNow = (hub.findViewById<View>(R.id.single_panel_header)!!.findViewById<ViewGroup>(R.id.buttons)!!).getChildAt(0)
        assertTrue(watchNow.isFocused)
        assertFalse(hub.findViewById<View>(R.id.page_title)!!.isShown)
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT)
        assertFalse(watchNow.isFocused)
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        assertTrue(watchNow.isFocused)
        server.shutdown()
    }

    // With a service message the banner sits above the start page. Down from its button (where up from the hero takes
    // the focus) reaches the page (the hub looked for the page in a container it doesn't have, and the focus stayed on
    // the banner), and left from there the menu.
    @Test
    fun downFromTheMessageBannerReachesThePageAndLeftTheMenu() {
        val (hub, server) = hubWithAFallbackMessage()
        val page = hub.findViewById<View>(R.id.fragment_container_view)!!

        // Up from the hero onto the banner's button.
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        assertTrue(waitFor { page.hasFocus() })
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT)
        assertTrue(waitFor { hub.binding.hubMenuItems.hasFocus() })
        server.shutdown()
    }

    // Down from the first single panel's hero (below the banner) the header shows the next panel, whose Watch now plays
    // that panel's movie (the re-submitted buttons, equal by id and label, kept the first panel's click action), and up
    // again the first panel's, its suggested episode (by the id that the play API knows).
    @Test
    fun theHerosWatchNowPlaysThePanelItShows() {
        val (hub, server) = hubWithAFallbackMessage()
        val header = hub.findViewById<View>(R.id.single_panel_header)!!
        val title = header.findViewById<TextView>(R.id.title)!!
        val buttons = header.findViewById<RecyclerView>(R.id.buttons)!!.adapter as ListAdapter<*, *>
        // The header's buttons come after its title: their diff is worked out off the main thread.
        fun shows(panel: String, before: List<*>) = waitFor { title.text == panel && buttons.currentList !== before }
        fun watchNow() = hub.pressRemote(KeyEvent.KEYCODE_DPAD_CENTER, View.FOCUS_DOWN).let { nextStartedActivity()?.getStringExtra("se.tv4.tv4play.asset") }

        // Down from the hero to the next panel.
        var before = buttons.currentList
        repeat(3) { if (title.text != "Midnight Orchard") hub.pressRemote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN) }
        assertTrue(shows("Midnight Orchard", before))
        assertEquals("movie-orchard", watchNow())
        before = buttons.currentList
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        assertTrue(shows("Harbour Lights", before))
        assertEquals("episode-harbour-1-1", watchNow())
        server.shutdown()
    }

    // A focused button of the banner (Visa mer) or of the hero is drawn otherwise (in another colour) than unfocused (they were
    // one colour: the remote's user could not see where the focus was).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBannersAndTheHerosButtonsShowTheFocus() {
        val (hub, server) = hubWithAFallbackMessage()
        val visaMer = hub.findViewById<View>(R.id.fallback_button)!!
        val watchNow = (hub.findViewById<View>(R.id.single_panel_header)!!.findViewById<ViewGroup>(R.id.buttons)!!).getChildAt(0)
        fun View.shot() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

        // Onto the banner's button: up from the hero.
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        assertTrue(visaMer.isFocused)
        val (visaMerFocused, watchNowIdle) = visaMer.shot() to watchNow.shot()
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        assertTrue(watchNow.isFocused)
        assertFalse(visaMerFocused.sameAs(visaMer.shot()))
        assertFalse(watchNowIdle.sameAs(watchNow.shot()))
        server.shutdown()
    }

    // Up from the hero takes the banner's visible button (Visa mer, for a fallback message), and OK there opens the
    // fallback screen (the focus went to the button row, a focusable layout, where OK did nothing). Down to its first
    // card, the card is edged in white (it looked the same focused and unfocused).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun upFromTheHeroOkOnTheBannerOpensTheFallbackScreen() {
        val (hub, server) = hubWithAFallbackMessage()
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_CENTER, View.FOCUS_DOWN)
        val started = nextStartedActivity()!!
        assertEquals(TvFallbackActivity::class.java.name, started.component?.className)
        val fallback = startActivity(started)
        // The page is fetched off the main thread; its first focus comes 300 ms after it shows.
        fun composeRoot() = (fallback.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? RootForTest
        assertTrue(waitFor { composeRoot()?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty().any { it.config.getOrNull(SemanticsProperties.Focused) == true } })
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        val screen = fallback.window.decorView
        val compose = composeRoot()!!
        fun shot() = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        val before = shot()
        fallback.pressRemote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        val card = compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .single { it.config.getOrNull(SemanticsProperties.Focused) == true }.boundsInWindow
        fun edge(shot: Bitmap) = shot.getPixel(card.left.toInt() + 2, card.center.y.toInt())
        assertNotEquals(Color.WHITE, edge(before))
        assertEquals(Color.WHITE, edge(shot()))
        server.shutdown()
    }

    // The fallback message withdrawn (the service is back), Visa mer again shows the fallback screen's all-clear: its
    // Refresh header, whose OK returns to the hub (the page's fetch wrote back the state from before it, without the
    // all-clear; or the all-clear, come within the wait for the first focus, crashed the screen: the wait asked for the
    // focus a requester of the composition before, no longer attached).
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withTheMessageWithdrawnVisaMerShowsTheAllClearWhoseRefreshReturnsToTheHub() {
        val (hub, server) = hubWithAFallbackMessage()
        fun visaMer() = hub.pressRemote(KeyEvent.KEYCODE_DPAD_CENTER, View.FOCUS_DOWN).let { startActivity(nextStartedActivity()!!) }
        // The texts shown, or those of the focused item alone.
        fun Activity.texts(focused: Boolean = false): List<String> {
            val compose = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? RootForTest
            return compose?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = focused).orEmpty()
                .filter { !focused || it.config.getOrNull(SemanticsProperties.Focused) == true }
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        var fallback = visaMer()
        assertTrue(waitFor { "Limited service" in fallback.texts() })
        fallback.pressRemote(KeyEvent.KEYCODE_BACK, View.FOCUS_DOWN)
        assertTrue(fallback.isFinishing)

        // The message server, slow, answers (the stand-in answers under its lock) once the page shows.
        server.withdrawMessages()
        fallback = synchronized(server) { visaMer().also { assertTrue(waitFor { "Limited service" in it.texts() }) } }
        assertTrue(waitFor { "Refresh" in fallback.texts(focused = true) })
        fallback.pressRemote(KeyEvent.KEYCODE_DPAD_CENTER, View.FOCUS_DOWN)
        assertTrue(fallback.isFinishing)
        server.shutdown()
    }
}
