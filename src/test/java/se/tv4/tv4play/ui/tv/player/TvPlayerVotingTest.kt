package se.tv4.tv4play.ui.tv.player

import android.app.Activity
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import appserver.AppServer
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
import org.robolectric.annotation.GraphicsMode
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPollConfiguration
import se.tv4.tv4play.domain.model.content.poll.SurveyPollImages
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.tv.player.voting.PollListAdapter
import se.tv4.tv4play.ui.tv.player.voting.PollsCallback
import se.tv4.tv4play.ui.tv.player.voting.PollsFragment
import se.tv4.tv4playtab.R

/**
 * Voting in the TV player, against the server stand-in, as PlayerVotingTest on the phone: the first Harbour Lights
 * episode has an elimination poll whose live trigger opened an hour ago.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvPlayerVotingTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer
    private var screen: ActivityController<TvPlayerActivity>? = null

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

    // With the player's clock inside the poll's trigger the voting toaster shows; a click on it opens the sidebar
    // with the contestants, OK on the focused one opens its vote, and a vote is sent and thanked for.
    @Test
    fun aPollShowsWhileWatchingAndAVoteIsSent() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TvPlayerLauncher().launch(from, "episode-harbour-1-1")
        screen = Robolectric.buildActivity(TvPlayerActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val player = screen!!.get()
        // Compose lays out the sidebar's views when the window draws its next frame; Robolectric draws no frames, so
        // the screen is drawn here as the device draws it.
        fun view(id: Int): View? = player.window.decorView.also { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            .findViewById<View>(id)?.takeIf { it.isShown }
        fun View.withText(text: String): View? = when {
            !isShown -> null
            this is TextView && this.text.toString() == text -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
            else -> null
        }
        fun shows(text: String) = waitFor { player.window.decorView.withText(text) != null }
        // The local player made for this screen observes its lifecycle: its clock is the stream's wall-clock time.
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(player.lifecycle)
        (observers as Iterable<*>).map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { it.apply { isAccessible = true }.get(observer) as? LocalPlayerImpl }
        }.wallClockPositionState.value = System.currentTimeMillis()

        assertTrue("toaster", waitFor { view(R.id.toaster_first_container) != null })
        view(R.id.toaster_first_container)!!.performClick()
        assertTrue("contestants", waitFor { view(R.id.contestant_list)?.findFocus()?.id == R.id.contestant_image_container })
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue("vote", shows("Vote for Ingrid?"))
        view(R.id.add_vote_button)!!.performClick()
        assertTrue("votes", waitFor { view(R.id.confirm_vote_button)?.isFocusable == true })
        view(R.id.confirm_vote_button)!!.performClick()
        assertTrue("thanks", shows("Thank you for voting!"))
    }

    // The poll list's cell of a survey poll with an image shows that picture (the image was read and dropped, and the
    // cell's picture left empty).
    @Test
    fun aSurveyPollCellShowsItsPicture() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        val adapter = PollListAdapter(PollsCallback(PollsFragment(), 0))
        list.adapter = adapter
        adapter.submitList(listOf(SurveyPoll("poll-harbour", PollStatus.ACTIVE, emptyList(), emptyList(), "Who lit the lamp?", "Vote now",
            "The vote is closed", null, "You voted", null, "Vote", "#2E6B8F", null, SurveyPollImages(ImageImpl("${server.url}image/poll-harbour.png")),
            emptyList(), SurveyPollConfiguration(isResultPublic = true, isResultStatic = false))))
        assertTrue(waitFor { list.findViewById<ImageView>(R.id.image)?.drawable != null })
    }
}
