package se.tv4.nordicplayer.ui

import android.app.Activity
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.Lifecycle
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity

/**
 * The player's controls on the phone and the TV, against the server stand-in. Its streams are not served: each test
 * hands the player what loaded media would (duration, position, bitrate, playing, tracks).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
class PlayerControlsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        server = AppServer.start().pointAppAtIt()
        server.signIn()
    }

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        // The player is released on the main looper: its loads end before the server shuts down.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /** The local player made for this lifecycle, playing a movie at 1:00 with two audio and one subtitle track. */
    private fun playerOf(lifecycle: Lifecycle): LocalPlayerImpl {
        val player = localPlayerOf(lifecycle)
        assertTrue("loaded", waitFor { player.getPlayVideo() != null })
        player.contentDurationFlow.value = 6_300_000L
        player.seekPositionFlow.value = 60_000L
        player.bitrateEstimateState.value = 5_000_000L
        player.playbackStateFlow.value = PlaybackState.PLAYING
        val sv = LanguageTrack("sv", 1L)
        player.audioLanguageFlow.value = LanguageTracks(listOf(sv, LanguageTrack("en", 2L)), listOf(sv), sv, null, null)
        player.exoPlayer.play()
        return player
    }

    private fun localPlayerOf(lifecycle: Lifecycle): LocalPlayerImpl {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(lifecycle)
        return (observers as Iterable<*>).map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { it.apply { isAccessible = true }.get(observer) as? LocalPlayerImpl }
        }
    }

    /** A user's tap at this point of the window. */
    private fun View.tap(x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun View.withText(text: String): View? = when {
        !isShown -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    // Compose lays out only as the window is drawn (Robolectric draws no frames): the screen is drawn as a device does.
    private fun View.roots(): List<RootForTest> = listOfNotNull(this as? RootForTest) + (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } }.orEmpty()
    private fun View.nodes(): List<SemanticsNode> {
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        return roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }
    private fun View.buttons() = nodes().filter { SemanticsActions.OnClick in it.config }
    private fun SemanticsNode.texts() = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
    private fun View.languageButton() = nodes().firstOrNull { it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }?.contains("Language and subtitles") == true }
        ?.let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }

    // Phone, landscape: a tap shows the controls; their play button pauses the player, the forward scrub moves it on
    // 10 s, and the language button opens the language selector.
    @Test
    fun aTapShowsTheControlsThatPauseSeekAndPickALanguage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerLauncher().launch(from, "movie-orchard", pagePanelSource = PagePanelSource.justNu)
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(from).nextStartedActivity).also(screens::add).setup().get()
        assertTrue("player", waitFor { screen.supportFragmentManager.fragments.any { it is FullScreenPlayerFragment } })
        val exo = playerOf(screen.supportFragmentManager.fragments.first { it is FullScreenPlayerFragment }.lifecycle).exoPlayer
        val root = screen.window.decorView
        root.nodes()

        val (x, y) = root.width / 2f to root.height / 2f
        root.tap(x, y)
        assertTrue("controls", waitFor { root.languageButton() != null })
        // The play button is at the screen's centre, between the scrub buttons.
        val play = root.buttons().first { it.boundsInRoot.contains(Offset(x, y)) && it.boundsInRoot.width < root.width }
        play.click()
        assertFalse("paused", exo.playWhenReady)
        waitFor { root.nodes().isNotEmpty() }
        root.buttons().first { it.boundsInRoot == play.boundsInRoot }.click()
        assertTrue("playing again", exo.playWhenReady)
        root.buttons().first { it.boundsInRoot.top == play.boundsInRoot.top && it.boundsInRoot.left > play.boundsInRoot.right }.click()
        assertTrue("seek", waitFor { exo.currentPosition == 70_000L })
        root.languageButton()!!.click()
        assertTrue("selector", waitFor { root.nodes().flatMap { it.texts() }.containsAll(listOf("Audio", "Subtitles", "en")) })
    }

    /** The phone's player screen for [id], its controls shown by a tap, and its player. */
    private fun phonePlayer(id: String): Pair<PlayerActivity, LocalPlayerImpl> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerLauncher().launch(from, id, pagePanelSource = PagePanelSource.justNu)
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(from).nextStartedActivity).also(screens::add).setup().get()
        assertTrue("player", waitFor { screen.supportFragmentManager.fragments.any { it is FullScreenPlayerFragment } })
        val player = playerOf(screen.supportFragmentManager.fragments.first { it is FullScreenPlayerFragment }.lifecycle)
        val root = screen.window.decorView
        root.nodes()
        root.tap(root.width / 2f, root.height / 2f)
        return screen to player
    }
    private fun View.button(text: String) = nodes().firstOrNull { text in it.texts() }?.let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
    /** The player that a new playback replaced the first one with: the screen puts a new player fragment in. */
    private fun PlayerActivity.nextPlayer(first: LocalPlayerImpl): LocalPlayerImpl? =
        supportFragmentManager.fragments.firstOrNull { it is FullScreenPlayerFragment }?.let { playerOf(it.lifecycle) }?.takeIf { it !== first }

    /** The controls' Episodes button, tapped once it shows; gives the screen's root. */
    private fun PlayerActivity.openEpisodes(): View = window.decorView.also { root ->
        assertTrue("episodes button", waitFor { root.button("Episodes") != null })
        root.button("Episodes")!!.click()
    }

    // Phone, an episode: the controls' Episodes button opens the episodes over the video; a pick plays that episode.
    @Test
    fun theEpisodesButtonOpensTheEpisodesAndAPickPlaysIt() {
        val (screen, player) = phonePlayer("episode-harbour-1-1")
        val root = screen.openEpisodes()
        fun View.card(title: String): View? = if (this is TextView && text == title) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).card(title) } }
        assertTrue("episodes", waitFor { root.nodes(); root.card("The Keeper") != null })
        generateSequence(root.card("The Keeper")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue("picked", waitFor { screen.nextPlayer(player)?.getPlayVideo()?.videoPlayback?.video?.assetId == "episode-harbour-1-2" })
    }

    // Phone, an episode: in the episodes, a tap on another season's tab shows that season's episodes.
    @Test
    fun aSeasonTabShowsThatSeasonsEpisodes() {
        val root = phonePlayer("episode-harbour-1-1").first.openEpisodes()
        val season2 = { root.nodes().firstOrNull { "Season 2" in it.texts() } }
        assertTrue("season tab", waitFor { season2() != null })
        val tab = season2()!!.boundsInWindow.center
        root.tap(tab.x, tab.y)
        assertTrue("season 2", waitFor { root.nodes(); root.withText("New Light") != null })
    }

    // Phone, a channel: From the beginning asks the play API again with start over, and the player plays the channel's
    // start-over stream.
    @Test
    fun startOverOnAChannelPlaysItsStartOverStream() {
        val (screen, player) = phonePlayer("channel-one")
        val root = screen.window.decorView
        assertTrue("start over button", waitFor { root.button("From the beginning") != null })
        root.button("From the beginning")!!.click()
        assertTrue("started over", waitFor { screen.nextPlayer(player)?.getPlayVideo()?.streamUrl?.endsWith("/channel-one-startover.m3u8") == true })
    }

    // Phone, a channel watched 10 s into its window: the row's Go to live takes the player to the live edge (the
    // stand-in's live playlist is a minute long, its edge three six-second segments back: at 42 s), as the TV's does.
    @Test
    fun goToLiveOnAChannelSeeksToTheLiveEdge() {
        val (screen, player) = phonePlayer("channel-one")
        assertTrue("live", waitFor { player.exoPlayer.isCurrentMediaItemLive }.also { player.liveFlagFlow.value = it })
        player.exoPlayer.seekTo(10_000L)
        val root = screen.window.decorView
        assertTrue("go to live", waitFor { root.button("Go to live") != null })
        root.button("Go to live")!!.click()
        assertEquals("live edge", 42_000L, player.exoPlayer.currentPosition)
    }

    // Phone: the controls' close button (top right, with its word) closes the player.
    @Test
    fun theCloseButtonClosesThePlayer() {
        val (screen, _) = phonePlayer("movie-orchard")
        val root = screen.window.decorView
        assertTrue("controls", waitFor { root.languageButton() != null })
        root.button("Close")!!.click()
        assertTrue("closed", screen.isFinishing)
    }

    // Phone, portrait, on a channel: the controls' top row starts with start over, with its word as in landscape; the
    // close button keeps its word on one line (no taller than start over).
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun startOverShowsInPortrait() {
        val (screen, player) = phonePlayer("channel-one")
        val root = screen.window.decorView
        assertTrue("controls", waitFor { root.button("Kanaler") != null })
        val startOver = root.button("From the beginning")!!
        assertTrue("close", root.button("Close")!!.boundsInRoot.height <= startOver.boundsInRoot.height)
        startOver.click()
        assertTrue("started over", waitFor { screen.nextPlayer(player)?.getPlayVideo()?.streamUrl?.endsWith("/channel-one-startover.m3u8") == true })
    }

    // Phone, portrait: Pause turns the centre button's icon to play (the green triangle), as in landscape; it kept
    // the pause icon.
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun pauseShowsThePlayIconInPortrait() {
        val (screen, player) = phonePlayer("movie-orchard")
        val root = screen.window.decorView
        assertTrue("controls", waitFor { root.languageButton() != null })
        // The play button is between the scrub buttons, the first of which starts at the left edge.
        val row = root.buttons().first { it.boundsInRoot.left == 0f && it.boundsInRoot.width < root.width }.boundsInRoot.top
        val play = root.buttons().filter { it.boundsInRoot.top == row }.minBy { Math.abs(it.boundsInRoot.center.x - root.width / 2f) }.boundsInRoot
        root.buttons().first { it.boundsInRoot == play }.click()
        assertFalse("paused", player.exoPlayer.playWhenReady)
        waitFor { root.nodes().isNotEmpty() }
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        assertTrue("play icon", (play.left.toInt() until play.right.toInt()).any { x -> (play.top.toInt() until play.bottom.toInt()).any { y -> shot.getPixel(x, y) == 0xFF43A047.toInt() } })
    }

    // Phone, portrait, on a channel: the controls' channels button opens the channel list under the video; a pick plays
    // that channel (the play API's answer for it reaches the player) and closes the list.
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun aPickFromThePlayersChannelListPlaysTheChannel() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerLauncher().launch(from, "channel-one", pagePanelSource = PagePanelSource.justNu)
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(from).nextStartedActivity).also(screens::add).setup().get()
        fun fragment() = screen.supportFragmentManager.fragments.firstOrNull { it is FullScreenPlayerFragment }
        assertTrue("player", waitFor { fragment() != null })
        playerOf(fragment()!!.lifecycle)
        val root = screen.window.decorView
        root.nodes()

        root.tap(root.width / 2f, root.height / 4f)
        fun channels() = root.nodes().firstOrNull { "Kanaler" in it.texts() }?.boundsInRoot?.center
        assertTrue("controls", waitFor { channels() != null })
        root.tap(channels()!!.x, channels()!!.y)
        assertTrue("list", waitFor { root.nodes().isNotEmpty() && root.withText("Sample Two") != null })
        val card = root.withText("Sample Two")!!
        val at = IntArray(2).also(card::getLocationInWindow)
        root.tap(at[0] + card.width / 2f, at[1] + card.height / 2f)
        assertTrue("plays", waitFor { fragment()?.let { localPlayerOf(it.lifecycle).getPlayVideo()?.videoPlayback?.video?.assetId } == "channel-two" })
        assertTrue("closed", root.withText("Sample Two") == null)
    }

    // TV: OK shows the controls with a control focused; the arrows move the focus to the play button, which OK
    // pauses, and down to the overrides' row; Back hides the controls, and while hidden right and left seek 10 s.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    @OptIn(ExperimentalComposeUiApi::class)
    fun theRemoteShowsFocusedControlsThatPauseSeekAndHide() {
        val screen = tvPlayer()
        val exo = playerOf(screen.lifecycle).exoPlayer
        val root = screen.window.decorView
        // A device lays the screen out in each frame before the messages that follow it (the controls' focus request);
        // with no surface Robolectric's frames skip that, and focus skips buttons that are not placed.
        root.viewTreeObserver.addOnPreDrawListener { root.roots().forEach { it.measureAndLayoutForTest() }; true }
        // A press: the screen is drawn between key down and up, as frames come on a device.
        fun press(key: Int) {
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            waitFor { root.nodes().isNotEmpty() }
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
            waitFor { root.nodes().isNotEmpty() }
        }
        fun focused() = root.nodes().firstOrNull { it.config.getOrElseNullable(SemanticsProperties.Focused) { null } == true }?.boundsInRoot
        // Hidden, only the full-screen tap layers take clicks.
        fun controlsShown() = root.buttons().any { it.boundsInRoot.width < root.width }
        assertFalse("hidden", controlsShown())

        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue("controls", waitFor { controlsShown() })
        assertTrue("focused", focused().let { it != null && it.width < root.width })
        press(KeyEvent.KEYCODE_DPAD_UP)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue("play focused", focused()!!.contains(Offset(root.width / 2f, root.height / 2f)))
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse("paused", exo.playWhenReady)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue("playing again", exo.playWhenReady)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("language focused", root.languageButton()!!.boundsInRoot, focused())
        press(KeyEvent.KEYCODE_BACK)
        assertTrue("hidden by Back", waitFor { !controlsShown() })
        assertFalse("player", screen.isFinishing)

        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("forward", 70_000L, exo.currentPosition)
        press(KeyEvent.KEYCODE_BACK)
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals("back", 60_000L, exo.currentPosition)
    }

    // TV: the language selector of a movie whose audio tracks have none selected yet opens on the subtitles; right
    // moves the focus to the first audio track (it crashed: the audio list's focus requester was on no track).
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun rightFromTheSubtitlesFocusesAnAudioTrackWhenNoneIsSelected() {
        val (screen, hasFocus) = tvLanguageSelector(LanguageTracks(listOf(LanguageTrack("sv", 1L), LanguageTrack("en", 2L)), emptyList(), null, null, null))
        assertTrue("subtitles focused", waitFor { hasFocus("NONE") })
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertTrue("audio focused", waitFor { hasFocus("SV") })
    }

    // Subtitles turned off (None picked: a track without a language), the TV's language selector opens with None focused.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun theLanguageSelectorOpensOnNoneWhenSubtitlesWereTurnedOff() {
        val (_, hasFocus) = tvLanguageSelector(LanguageTracks(listOf(LanguageTrack("sv", 1L)), listOf(LanguageTrack("sv", 3L)), LanguageTrack("sv", 1L), LanguageTrack(), null))
        assertTrue("none focused", waitFor { hasFocus("NONE") })
    }

    /** The TV player of a movie, opened as the app opens it, out of touch mode; the remote's keys reach its focused window. */
    private fun tvPlayer(): TvPlayerActivity {
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TvPlayerLauncher().launch(from, "movie-orchard")
        return Robolectric.buildActivity(TvPlayerActivity::class.java, shadowOf(from).nextStartedActivity).also(screens::add).setup()
            .windowFocusChanged(true).get()
    }

    /** The TV player of a movie with [tracks], its language selector opened by the remote; the second tells whether the button of a text has the focus. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun tvLanguageSelector(tracks: LanguageTracks): Pair<TvPlayerActivity, (String) -> Boolean> {
        val screen = tvPlayer()
        playerOf(screen.lifecycle).audioLanguageFlow.value = tracks
        val root = screen.window.decorView
        root.viewTreeObserver.addOnPreDrawListener { root.roots().forEach { it.measureAndLayoutForTest() }; true }
        fun focused() = root.nodes().firstOrNull { it.config.getOrElseNullable(SemanticsProperties.Focused) { null } == true }?.boundsInRoot

        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue("controls", waitFor { root.languageButton() != null })
        root.languageButton()!!.click()
        return screen to { text -> root.button(text)?.boundsInRoot?.let { it == focused() } == true }
    }
}
