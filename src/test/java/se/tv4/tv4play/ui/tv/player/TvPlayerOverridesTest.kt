package se.tv4.tv4play.ui.tv.player

import android.app.Activity
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.LifecycleRegistry
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import appserver.AppServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.tv4play.R
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.app.pressRemote
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.tv.player.widgets.TVChannelSelectorView

/**
 * The TV player's own buttons (TvPlayerOverrides) on the server stand-in: OK shows the controls with them, and the
 * channel list and the episodes they open play what is picked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvPlayerOverridesTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer
    private var screen: ActivityController<TvPlayerActivity>? = null
    private lateinit var local: LocalPlayerImpl

    @Before
    fun startServer() {
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        server = AppServer.start().pointAppAtIt()
        server.signIn()
    }

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        // The player is released on the main looper: its loads end before the server shuts down.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    // Compose lays out only as the window is drawn (Robolectric draws no frames): the screen is drawn as a device does.
    private fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) + (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } }.orEmpty()
    private fun View.nodes(): List<SemanticsNode> {
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        return roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }
    private fun SemanticsNode.words(): List<String> = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } + children.flatMap { it.words() }
    /** The words on the control that has the focus. */
    private fun TvPlayerActivity.focused() = window.decorView.nodes().firstOrNull { it.config.getOrElseNullable(SemanticsProperties.Focused) { null } == true }?.words()
    private fun View.views(): List<View> = if (!isShown) emptyList() else listOf(this) + (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } }.orEmpty()
    /** The views shown, once the screen is drawn (the views in the player's composition are laid out as it is drawn). */
    private fun TvPlayerActivity.views() = window.decorView.also { it.nodes() }.views()

    /**
     * Plays [id] in the TV player, as loaded media would play (a [live] one with the live flag that the player takes
     * from its playlist as it plays), and shows its controls by OK on the remote.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun play(id: String, live: Boolean = false): TvPlayerActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TvPlayerLauncher().launch(from, id)
        val player = Robolectric.buildActivity(TvPlayerActivity::class.java, shadowOf(from).nextStartedActivity).setup().windowFocusChanged(true)
            .also { screen = it }.get()
        // A device lays the screen out in each frame before the controls' focus request; Robolectric's frames don't.
        val root = player.window.decorView
        root.viewTreeObserver.addOnPreDrawListener { root.roots().forEach { it.measureAndLayoutForTest() }; true }
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(player.lifecycle)
        local = (observers as Iterable<*>).map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { it.apply { isAccessible = true }.get(observer) as? LocalPlayerImpl }
        }
        assertTrue("loaded", waitFor { local.getPlayVideo() != null })
        if (live) assertTrue("live", waitFor { local.exoPlayer.isCurrentMediaItemLive }.also { local.liveFlagFlow.value = it })
        local.playbackStateFlow.value = PlaybackState.PLAYING
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        waitFor { player.window.decorView.nodes().isNotEmpty() }
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        return player
    }

    /** Clicks the player's button with the word of [text]; it shows once the player knows what it has. */
    private fun TvPlayerActivity.click(text: Int) {
        val word = getString(text)
        val button = { window.decorView.nodes().firstOrNull { n -> SemanticsActions.OnClick in n.config && n.children.any { word in it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } } } }
        assertTrue(word, waitFor { button() != null })
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun TvPlayerActivity.plays(id: String) = waitFor { (playerViewModel.contentState.value as? ContentState.Playable)?.playableAsset?.id == id }

    // On a movie, the controls' top row has no Go to live (it opened the language selector).
    @Test
    fun aMovieHasNoGoToLive() {
        val player = play("movie-orchard")
        val words = { player.window.decorView.nodes().flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { t -> t.text } } }
        assertTrue("controls", waitFor { "Midnight Orchard" in words() })
        assertFalse("go to live", player.getString(R.string.go_to_live) in words())
    }

    // On a channel, the channel button opens the channel list over the video; a pick plays that channel.
    @Test
    fun theChannelListPlaysThePickedChannel() {
        val player = play("channel-one")
        player.click(R.string.tv_player_button_channels)
        val list = { player.views().filterIsInstance<TVChannelSelectorView>().firstOrNull()?.binding?.channelList }
        val cards = { list()?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).views().firstOrNull(View::hasOnClickListeners) } }.orEmpty() }
        assertTrue("channels", waitFor { cards().size == 2 })
        cards()[1].performClick()
        assertTrue("channel two", player.plays("channel-two"))
    }

    // On an episode, the episodes button opens its series' episodes; a pick plays that episode.
    @Test
    fun theEpisodesPlayThePickedEpisode() {
        val player = play("episode-harbour-1-2")
        player.click(R.string.tv_player_button_episodes)
        val card = { player.views().firstOrNull { it is TextView && it.text.toString() == "Low Tide" }?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull(View::hasOnClickListeners) } }
        assertTrue("episodes", waitFor { card() != null })
        card()!!.performClick()
        assertTrue("episode 3", player.plays("episode-harbour-1-3"))
    }

    // On a channel, the controls' row has its live buttons, Go to live first with the focus: OK on it takes the player
    // to the live edge (the stand-in's playlist is a minute long, its edge three six-second segments back: at 42 s).
    @Test
    fun aChannelsGoToLiveSeeksToTheLiveEdge() {
        val player = play("channel-one", live = true)
        assertTrue("go to live", waitFor { player.focused() == listOf(player.getString(R.string.go_to_live)) })
        player.pressRemote(KeyEvent.KEYCODE_DPAD_CENTER, View.FOCUS_DOWN)
        assertEquals("live edge", 42_000L, local.exoPlayer.currentPosition)
    }

    // On a channel (live, with a start-over stream), start over, right of the channel button that has the focus, asks
    // the play API again with start over, and the player plays the start-over stream that the answer names.
    @Test
    fun startOverOnAChannelPlaysItsStartOverStream() {
        val player = play("channel-one")
        assertTrue("channels", waitFor { player.focused() == listOf(player.getString(R.string.tv_player_button_channels)) })
        player.pressRemote(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        player.pressRemote(KeyEvent.KEYCODE_DPAD_CENTER, View.FOCUS_DOWN)
        assertTrue("start over", waitFor { local.getPlayVideo()?.streamUrl?.endsWith("/channel-one-startover.m3u8") == true })
    }

    // On a device model on the tunneling list alone, the player tunnels, with the hardware decoder and no low first
    // bitrate estimate (both came from the tunneling list: the software decoder was forced where tunneling was on).
    @Test
    fun aModelOnTheTunnelingListKeepsItsHardwareDecoder() {
        val cache = GlobalContext.get().get<WritableRemoteConfigCache>()
        cache.updateConfig(cache.getConfig().copy(playerTunnelingEnabledDeviceModels = listOf(Build.MODEL)))
        play("movie-orchard")
        val settings = local.playerConfig.playerSettings
        assertTrue("tunneling", settings.tunnelingEnabled)
        assertFalse("software decoder", settings.preferSoftwareVideoDecoder)
        assertEquals("first bitrate estimate", null, settings.initialBitrateEstimate)
    }

    // On an episode with voting (not live), right on the remote with the controls hidden seeks 10 s on.
    @Test
    fun anEpisodeWithVotingSeeksOnTheArrows() {
        val player = play("episode-harbour-1-1")
        player.pressRemote(KeyEvent.KEYCODE_BACK, View.FOCUS_UP)
        player.pressRemote(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        assertEquals("forward", 10_000L, local.exoPlayer.currentPosition)
    }
}
