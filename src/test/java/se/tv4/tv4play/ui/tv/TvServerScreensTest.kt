package se.tv4.tv4play.ui.tv

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import appserver.AppServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import se.tv4.tv4play.ui.tv.channels.TvChannelTableauActivity
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity

/**
 * The TV screens that load from the servers, started in the app (its Application and Koin modules) with the
 * remote config's API URLs pointing at the stand-in for the app's servers, and opened with the intents the app makes
 * for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvServerScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer

    @Before
    fun pointTheApiAtTheServer() {
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // As a fetched remote config is applied, before any screen reads the URLs.
        server = AppServer.start().pointAppAtIt()
    }

    private val screens = mutableListOf<ActivityController<*>>()

    // A screen left alive would run its delayed effects in the next test; the test ends it as the system would.
    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    /** Runs the main looper, with real time for the network calls, until the screen shows what is asked. */
    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (what()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    // BaseContentPageFragment opens a channel's tableau; it shows the channel's schedule from the server.
    @Test
    fun channelTableauShowsTheChannelsSchedule() {
        val intent = Intent(app, TvChannelTableauActivity::class.java).putExtra("channel_id", "channel-one")
        val screen = Robolectric.buildActivity(TvChannelTableauActivity::class.java, intent).also(screens::add).setup().get()

        assertTrue(waitFor { "Midnight Orchard" in screen.binding.channelsRecycler.texts() })
        assertTrue(screen.binding.progressBar.visibility != View.VISIBLE)
    }

    // The message banner's fallback button opens the fallback screen; it shows the bundled fallback page (the
    // fallback host is not reachable here) with the all-clear header, as the message server lists no fallback.
    @Test
    fun fallbackScreenShowsTheFallbackPage() {
        val intent = Intent(app, TvFallbackActivity::class.java)
        val screen = Robolectric.buildActivity(TvFallbackActivity::class.java, intent).also(screens::add).setup().get()

        fun shownTexts(): List<String> {
            val content = screen.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup
            val root = content?.getChildAt(0) as? RootForTest ?: return emptyList()
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        assertTrue(waitFor { shownTexts().containsAll(listOf("Limited service", "The latest news, live", "Refresh")) })
    }
}
