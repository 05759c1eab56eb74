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
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.ui.tv.channels.TvChannelTableauActivity
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity

/**
 * The TV screens that load from the servers, started in the app (its Application and Koin modules) with the
 * remote config's API URLs pointing at a local server, and opened with the intents the app makes for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvServerScreensTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointTheApiAtTheServer() {
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                return MockResponse().setBody(
                    when {
                        request.path!!.startsWith("/messages/published") -> """{"messages":[]}"""
                        body.contains("BasicChannelQuery") ->
                            """{"data":{"channel":{"__typename":"Channel","id":"ch1","images":{"logo":null},"upsell":null}}}"""
                        body.contains("EpgForDatePeriod") -> epg("Evening news")
                        else -> """{"errors":[{"message":"unexpected"}]}"""
                    },
                )
            }
        }
        server.start()
        // As a fetched remote config is applied, before any screen reads the URLs.
        val config = GlobalContext.get().get<WritableRemoteConfigCache>()
        val url = server.url("/").toString()
        config.updateConfig(config.getConfig().copy(clientGatewayApiUrl = url + "graphql", serviceMessageServiceUrl = url))
    }

    private val screens = mutableListOf<ActivityController<*>>()

    // A screen left alive would run its delayed effects in the next test; the test ends it as the system would.
    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private fun epg(title: String): String {
        val now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)
        fun iso(time: OffsetDateTime) = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time)
        return """{"data":{"epg":[{"__typename":"EpgItem","title":"$title",
            "synopsis":{"__typename":"EpgSynopsis","brief":"Today's news"},
            "start":"${iso(now.minusHours(1))}","end":"${iso(now.plusHours(1))}","type":"LIVE",
            "images":{"main16x9":{"__typename":"Image","id":"img1","source":"${server.url("/img1.jpg")}"}},"media":null}]}}"""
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
        val intent = Intent(app, TvChannelTableauActivity::class.java).putExtra("channel_id", "ch1")
        val screen = Robolectric.buildActivity(TvChannelTableauActivity::class.java, intent).also(screens::add).setup().get()

        assertTrue(waitFor { "Evening news" in screen.binding.channelsRecycler.texts() })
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
