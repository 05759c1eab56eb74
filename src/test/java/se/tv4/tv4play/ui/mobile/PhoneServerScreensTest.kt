package se.tv4.tv4play.ui.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.mobile.cdp.CdpActivity
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListAdapter
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4play.app.waitFor

/** The phone's main screen, started with the app's Koin modules against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class PhoneServerScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        server = AppServer.start().pointAppAtIt()
    }

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private fun startMain(): BottomNavigationActivity =
        Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java))
            .also(screens::add).setup().get()


    /** The texts of the views shown (and laid out with a size) under this one. */
    private fun View.shownTexts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> listOfNotNull((this as? TextView)?.text?.toString())
    }

    // The home tab is the start page; the bottom navigation's Search opens search, which lists what a query finds.
    @Test
    fun homeTabShowsTheStartPageAndSearchFindsTitles() {
        val screen = startMain()
        val root = screen.window.decorView
        assertTrue(waitFor { root.shownTexts().containsAll(listOf("Continue watching", "The Keeper")) })

        screen.binding.bottomNavView.selectedItemId = R.id.searchPage
        assertTrue(waitFor { screen.findViewById<EditText>(R.id.search_input) != null })
        screen.findViewById<EditText>(R.id.search_input)!!.setText("Orchard")
        assertTrue(waitFor { "Midnight Orchard" in root.shownTexts() })
    }

    private fun startDetailPage(id: String): CdpActivity =
        Robolectric.buildActivity(CdpActivity::class.java, CdpLauncher.createIntent(app, CdpLauncher.LaunchParams(id)))
            .also(screens::add).setup().get()

    // The detail page's Similar titles tab lists the page's recommended titles.
    @Test
    fun detailPageSimilarTitlesTabListsTheRecommendations() {
        val page = startDetailPage("series-harbour")
        val root = page.window.decorView
        assertTrue(waitFor { "Similar titles" in root.shownTexts() })
        fun View.withText(text: String): View? =
            if (this is TextView && this.text == text) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }
        var tab = root.withText("Similar titles")!!
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        assertTrue(waitFor { "The Little Bakery" in root.shownTexts() })
    }

    // A sport event's detail page opens on its header (the event's title and Play) above the tabs; before, the page
    // built no header for a sport event and showed only its Details tab.
    @Test
    fun sportEventDetailPageShowsItsHeader() {
        val root = startDetailPage("sport-derby").window.decorView
        assertTrue(waitFor { root.shownTexts().containsAll(listOf("City Derby", "Play", "Details")) })
    }

    /** The first view showing [text] under this one, if any. */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text?.toString() == text && isShown) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }

    /** The shown views with [id] under this one. */
    private fun View.shownWithId(id: Int): List<View> =
        listOf(this).filter { it.id == id && it.isShown } +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).shownWithId(id) } } ?: emptyList())

    /** A user's tap on [view]: the view or its nearest parent that takes clicks gets it. */
    private fun tap(view: View) {
        var target = view
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    /** Opens the menu of the first card with a More button, and returns the menu's view. */
    private fun openCardMenu(root: View): View {
        val before = ShadowDialog.getLatestDialog()
        tap(root.shownWithId(R.id.more_button).first())
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.let { it != before && it.isShowing } == true })
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    // The continue-watching card's menu marks the episode as seen (the next episode takes its place), then removes
    // the entry, and the panel goes.
    @Test
    fun continueWatchingMenuMarksAsSeenAndRemoves() {
        server.signIn()
        val root = startMain().window.decorView
        assertTrue(waitFor { "The Keeper" in root.shownTexts() })
        tap(openCardMenu(root).withText("Mark as watched")!!)
        assertTrue(waitFor { "Low Tide" in root.shownTexts() })
        tap(openCardMenu(root).withText("Remove from continue watching")!!)
        assertTrue(waitFor { "Continue watching" !in root.shownTexts() })
    }

    // Share in the continue-watching card's menu hands the episode's link to the system's share sheet.
    @Test
    fun continueWatchingMenuSharesTheEpisode() {
        server.signIn()
        val root = startMain().window.decorView
        assertTrue(waitFor { "The Keeper" in root.shownTexts() })
        tap(openCardMenu(root).withText("Share")!!)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "episode-harbour-1-2" in text)
    }

    // A title added on its detail page (its button turns selected) is listed in My list, opened from the bottom
    // navigation; its tabs are programmes and clips; after Back (Home lit again) a tap on My list opens it again.
    @Test
    fun myListListsATitleAddedOnItsDetailPage() {
        server.signIn()
        val page = startDetailPage("movie-orchard").window.decorView
        assertTrue(waitFor { page.shownWithId(R.id.favorite_button).isNotEmpty() })
        tap(page.shownWithId(R.id.favorite_button).first())
        assertTrue(waitFor { page.shownWithId(R.id.favorite_button).firstOrNull()?.isSelected == true })
        val screen = startMain()
        val root = screen.window.decorView
        screen.binding.bottomNavView.selectedItemId = R.id.myListPage
        fun listed() = ((root.shownWithId(R.id.recycler_view).firstOrNull() as? RecyclerView)?.adapter as? MyListAdapter)
            ?.currentList.orEmpty().filterIsInstance<MyListAdapter.MyListItem.ProgramItem>().map { it.programAsset.id }
        assertTrue(waitFor { "movie-orchard" in listed() })
        assertTrue(root.shownTexts().containsAll(listOf("Programs", "Clips")))
        // Back lights Home again, so My list opens again on the next tap.
        screen.onBackPressed()
        screen.binding.bottomNavView.selectedItemId = R.id.myListPage
        assertEquals(R.id.myListFragment, screen.navController.currentDestination?.id)
    }

    // A clip on the clips screen's second tab (the app's clips link opens the screen) starts the player with that
    // tab's page and panel.
    @Test
    fun clipOnTheSecondClipsTabPlaysFromItsPanel() {
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java).setData(Uri.parse("tv4play://clips")))
            .also(screens::add).setup().get()
        val root = screen.window.decorView
        assertTrue(waitFor { root.withText("Sport clips") != null })
        tap(root.withText("Sport clips")!!)
        assertTrue(waitFor { root.withText("Goal of the week") != null })
        tap(root.withText("Goal of the week")!!)
        val source = shadowOf(app).nextStartedActivity.getParcelableExtra<PagePanelSource>(ClipPlayerFragment.EXTRA_PANEL_SOURCE_ARGS)!!
        assertEquals("page-clips-sport" to "panel-goal-clips", source.pageId to source.panelId)
    }

    // The Channels tab's EPG card opens the channel's info sheet, which shows the programme on now at first open.
    @Test
    fun channelsTabEpgCardOpensTheChannelInfo() {
        val screen = startMain()
        val root = screen.window.decorView
        screen.binding.bottomNavView.selectedItemId = R.id.channelsPage
        assertTrue(waitFor { root.shownWithId(R.id.more_button).isNotEmpty() })
        tap(root.shownWithId(R.id.more_button).first())
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.shownTexts()?.contains("Morning Coffee") == true })
    }

    // The Sports tab shows the sport page's events.
    @Test
    fun sportsTabShowsTheSportPage() {
        val screen = startMain()
        val root = screen.window.decorView
        screen.binding.bottomNavView.selectedItemId = R.id.sportPage
        assertTrue(waitFor { "City Derby" in root.shownTexts() })
    }
}
