package se.tv4.tv4play.ui.common.player

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPollConfiguration
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionWithResultsImpl
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyResultListViewModel
import se.tv4.tv4play.ui.mobile.cdp.CdpActivity
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageAdapter
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4play.ui.mobile.player.voting.SurveyResultListFragment
import se.tv4.tv4playtab.R

/**
 * Voting, against the server stand-in: its first Harbour Lights episode has the poll feature and, like the series, an
 * elimination poll whose live trigger opened an hour ago.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class PlayerVotingTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        // Frames run only as the clock moves: a loading spinner animates for ever here, where media cannot play.
        ShadowChoreographer.setPaused(true)
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        server = AppServer.start().pointAppAtIt()
        server.signIn()
    }

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private fun Activity.view(id: Int): View? = window.decorView.findViewById<View>(id)?.takeIf { it.isShown }

    /** The shown text view with this text, if any. */
    private fun View.withText(text: String): View? = when {
        !isShown -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun Activity.shows(text: String): Boolean = waitFor { window.decorView.withText(text) != null }

    /** The local player made for this lifecycle: it observes it from its start. */
    private fun playerOf(lifecycle: Lifecycle): LocalPlayerImpl {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(lifecycle)
        return (observers as Iterable<*>).map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { it.apply { isAccessible = true }.get(observer) as? LocalPlayerImpl }
        }
    }

    // The player's clock (the stream's wall-clock time, which its position updates set; media does not play here) is
    // within the poll's trigger: the voting toaster shows; a tap on it opens the voting sidebar with the contestants,
    // and a vote for one is sent and thanked for. Before, nothing gave the player's time to the polls.
    @Test
    fun aPollShowsWhileWatchingAndAVoteIsSent() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerLauncher().launch(from, "episode-harbour-1-1", pagePanelSource = PagePanelSource.justNu)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(from).nextStartedActivity).also(screens::add).setup().get()
        assertTrue("player", waitFor { player.supportFragmentManager.fragments.any { it is FullScreenPlayerFragment } })
        playerOf(player.supportFragmentManager.fragments.first { it is FullScreenPlayerFragment }.lifecycle)
            .wallClockPositionState.value = System.currentTimeMillis()

        assertTrue("toaster", waitFor { player.view(R.id.toaster_first_container) != null })
        (player.view(R.id.toaster_first_container)!!.parent as View).performClick()
        assertTrue("contestants", player.shows("Ingrid Holm") && player.shows("Lena Ek"))
        player.view(R.id.contestant_image_container)!!.performClick()
        assertTrue("vote", waitFor { player.view(R.id.add_vote_button) != null })
        player.view(R.id.add_vote_button)!!.performClick()
        assertTrue("votes", waitFor { player.view(R.id.confirm_vote_button)?.isEnabled == true })
        player.view(R.id.confirm_vote_button)!!.performClick()
        assertTrue("thanks", player.shows("Thank you for voting!"))
    }

    // The detail page's Vote tab: the elimination poll's cell lists its contestants (before, only its title), and a
    // tap on one opens the vote for them.
    @Test
    fun theEliminationPollCellListsItsContestants() {
        val page = Robolectric.buildActivity(CdpActivity::class.java, CdpLauncher.createIntent(app, CdpLauncher.LaunchParams("series-harbour")))
            .also(screens::add).setup().get()
        assertTrue("tab", page.shows("Vote"))
        var tab = page.window.decorView.withText("Vote")!!
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        val list = page.view(R.id.cdp_recycler_view) as RecyclerView
        assertTrue("poll", waitFor { (list.adapter as CdpPageAdapter).currentList.any { it is CdpPageItem.EliminationPollItem } }.also { list.scrollToPosition(list.adapter!!.itemCount - 1) })
        assertTrue("contestants", page.shows("Ingrid Holm") && page.shows("Tomas Berg") && page.shows("Lena Ek"))
        page.view(R.id.contestant_image_container)!!.performClick()
        assertTrue("vote sheet", waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == "Vote for Ingrid?" })
    }

    // A survey poll still open with public results, once the user has voted: the results screen shows the poll's title
    // and its options (both were hidden, leaving an empty screen).
    @Test
    fun anOpenPublicSurveyShowsItsResults() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also(screens::add).setup().get()
        host.getViewModel<SurveyResultListViewModel>().resultsVisibleState.value = true
        val results = SurveyResultListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, results).commitNow()
        val options = listOf(SurveyPollOptionWithResultsImpl("option-keeper", "The keeper", null, 60, true),
            SurveyPollOptionWithResultsImpl("option-sister", "The sister", null, 40, false))
        results.showPoll(SurveyPoll("poll-harbour", PollStatus.ACTIVE, emptyList(), emptyList(), "Who lit the lamp?", "Vote now",
            "The vote is closed", null, "You voted", null, "Vote", "#2E6B8F", null, null, options,
            SurveyPollConfiguration(isResultPublic = true, isResultStatic = false)), options.first())
        assertTrue("title", host.shows("Who lit the lamp?"))
        assertTrue("results", waitFor { host.view(R.id.result_list) != null })
    }
}
