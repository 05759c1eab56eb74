package se.tv4.tv4play.ui.common.player

import android.app.Activity
import android.app.UiModeManager
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowChoreographer
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerFragment
import se.tv4.tv4play.ui.mobile.portability.PortabilityActivity
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity
import se.tv4.tv4play.app.waitFor

/**
 * The player screens, started in the app with the intents PlayerLauncher and TvPlayerLauncher make, against a local
 * server answering the asset query (a clip on TV, a movie on the phone) and the play API (an HLS stream with its
 * license, or the portability error).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val requests = CopyOnWriteArrayList<String>()
    private val screens = mutableListOf<ActivityController<*>>()

    private val clip = """{"data":{"media":{"__typename":"Clip","id":"a1","title":"Clip","description":null,"slug":"clip",
        "images":{"main16x9":{"__typename":"Image","id":"i1","source":"http://x/i.jpg","meta":null}},"isPollFeatureEnabled":false,
        "playableFrom":null,"playableUntil":null,"parent":null,"mediaClassification":"DEFAULT","access":{"hasAccess":true},
        "duration":{"__typename":"Duration","readableShort":"1 min","seconds":60},"isLiveContent":false,"endScreenLoadThreshold":30}}}"""

    private val image = """{"__typename":"Image","id":"i1","source":"http://x/i.jpg","meta":null}"""
    private val movie = """{"data":{"media":{"__typename":"Movie","id":"a1","slug":"m","title":"Movie","humanCallToAction":null,
        "label":null,"editorialInfoText":null,"genres":[],"synopsis":{"__typename":"Synopsis","brief":"b","medium":null,"long":null},
        "images":{"__typename":"MovieImages","main16x9":$image,"main16x9Annotated":$image,"cover2x3":$image,"poster2x3":$image,
        "brandLogo":null,"logo":null},"playableFrom":null,"playableUntil":null,"isLiveContent":false,"access":{"hasAccess":true},
        "duration":{"__typename":"Duration","readableShort":"1 h","seconds":3600},"trailers":null,"productionCountries":[],
        "productionYear":null,"credits":{"__typename":"MovieCredits","actors":[],"directors":[]},"parentalRating":null,
        "isPollFeatureEnabled":false,"mediaClassification":"DEFAULT","upsell":null,"offlineDownloadAllowed":true,"progress":null,
        "endScreenLoadThreshold":30}}}"""
    private var media = clip
    private var playAnswer: () -> MockResponse = { MockResponse().setBody(play()) }

    private fun play(stream: String = "a1") = """{"id":"a1","bumpers":{},"items":[],"metadata":{"title":"Clip","duration":60,"isLive":false,
        "isClip":false,"type":"clip","hideAds":true,"isArchive":false},"playbackItem":{"manifestUrl":"${server.url("/stream/$stream.m3u8")}",
        "type":"hls","isStitched":false,"license":{"castlabsServer":"${server.url("/license")}","castlabsToken":"t1"}}}"""

    @Before
    fun pointTheApiAtTheServer() {
        // Frames run only as the clock moves: a loading spinner animates for ever here, where media cannot play.
        ShadowChoreographer.setPaused(true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                requests.add(path)
                return when {
                    request.body.readUtf8().contains("PlayableMediaQuery") -> MockResponse().setBody(media)
                    path.startsWith("/play/a1") -> playAnswer()
                    path.startsWith("/messages/published") -> MockResponse().setBody("""{"messages":[]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        val config = GlobalContext.get().get<WritableRemoteConfigCache>()
        val url = server.url("/").toString()
        config.updateConfig(
            config.getConfig().copy(clientGatewayApiUrl = url + "graphql", serviceMessageServiceUrl = url, playerPlaybackEndpointUrl = url),
        )
    }

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }


    private fun <T : Activity> start(screen: Class<T>, launch: (Activity) -> Unit): T {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(from)
        return Robolectric.buildActivity(screen, shadowOf(from).nextStartedActivity).also(screens::add).setup().get()
    }

    // One run of the app for all three (Compose keeps its frame dispatcher across runs in one process):
    // the phone player loads the stream (its manifest is requested) and leaving the app while it plays puts it in
    // picture-in-picture; a play refused for portability opens the portability notice in place of the player (before,
    // the error was filtered away from the player and its loading spinner animated for ever); an unknown asset closes
    // the player; the TV player loads the
    // stream too (before, nothing loaded it and its spinner animated for ever, so the screen's start never returned).
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun playerScreensLoadTheStreamOrOpenThePortabilityNotice() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        media = movie
        val phone = start(PlayerActivity::class.java) { PlayerLauncher().launch(it, "a1", pagePanelSource = PagePanelSource.justNu) }
        assertTrue("phone play", waitFor { "/stream/a1.m3u8" in requests })
        screens.last().userLeaving()
        assertTrue("picture-in-picture", phone.isInPictureInPictureMode)

        requests.clear()
        playAnswer = {
            MockResponse().setResponseCode(403).setBody("""{"errorCode":"ASSET_PLAYBACK_PORTABILITY_REQUIRED_FOR_GEO_LOCATION"}""")
        }
        val refused = start(PlayerActivity::class.java) { PlayerLauncher().launch(it, "a1", pagePanelSource = PagePanelSource.justNu) }
        assertTrue("portability", waitFor { refused.isFinishing })
        assertEquals(PortabilityActivity::class.java.name, shadowOf(refused).nextStartedActivity.component!!.className)

        // An unknown asset: the player closes, as it does for the other not-playable answers.
        playAnswer = { MockResponse().setResponseCode(404).setBody("""{"errorCode":"ASSET_NOT_FOUND"}""") }
        val unknown = start(PlayerActivity::class.java) { PlayerLauncher().launch(it, "a1", pagePanelSource = PagePanelSource.justNu) }
        assertTrue("unknown asset", waitFor { unknown.isFinishing })

        media = clip
        playAnswer = { MockResponse().setBody(play("clip")) }
        requests.clear()
        val clipPlayer = start(PlayerActivity::class.java) { PlayerLauncher().launch(it, "a1", pagePanelSource = PagePanelSource.justNu) }
        assertTrue("clip play", waitFor { "/stream/clip.m3u8" in requests })
        assertTrue("clip player", clipPlayer.supportFragmentManager.fragments.any { it is ClipPlayerFragment })

        playAnswer = { MockResponse().setBody(play("tv")) }
        requests.clear()
        start(TvPlayerActivity::class.java) { TvPlayerLauncher().launch(it, "a1") }
        assertTrue("TV play", waitFor { "/stream/tv.m3u8" in requests })
    }
}
