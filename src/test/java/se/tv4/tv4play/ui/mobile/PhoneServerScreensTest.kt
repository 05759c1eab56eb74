package se.tv4.tv4play.ui.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.mobile.cdp.CdpActivity
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.clips.ClipsFragment
import se.tv4.tv4play.ui.mobile.clips.ClipsRefreshListener
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageActivity
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListAdapter
import se.tv4.tv4play.ui.mobile.page.ContentPageCallbacks
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.page.adapter.ContentPageAdapter
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ChannelPanelViewHolder
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerFragment
import se.tv4.tv4play.ui.mobile.showall.ShowAllActivity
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

    // The home tab is the start page (a signed-in user's, with continue watching); the bottom navigation's Search opens
    // search, which lists what a query finds.
    @Test
    fun homeTabShowsTheStartPageAndSearchFindsTitles() {
        server.signIn()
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

    /** Signed in, adds the title on its detail page (its button turns selected), then opens My list on the main screen. */
    private fun addOnItsDetailPageAndOpenMyList(id: String): BottomNavigationActivity {
        server.signIn()
        val page = startDetailPage(id).window.decorView
        assertTrue(waitFor { page.shownWithId(R.id.favorite_button).isNotEmpty() })
        tap(page.shownWithId(R.id.favorite_button).first())
        assertTrue(waitFor { page.shownWithId(R.id.favorite_button).firstOrNull()?.isSelected == true })
        return startMain().also { it.binding.bottomNavView.selectedItemId = R.id.myListPage }
    }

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

    /** The texts of the composables under this view. */
    private fun View.composeTexts(): List<String> = (this as? RootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
        ?.flatMap { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composeTexts() } }.orEmpty()

    // The start page's hero: its play button and, for a subscriber (entitlements read at a session refresh), its My
    // list toggle say what they do (both showed the same white square).
    @Test
    fun heroPlayAndMyListButtonsHaveTheirWords() {
        server.signIn()
        runBlocking { GlobalContext.get().get<AuthService>().refreshSession(true) }
        val root = startMain().window.decorView
        assertTrue(waitFor { root.composeTexts().containsAll(listOf("Play", "My list")) })
    }

    // The detail page's trailer and episode-order buttons say what they do (before, each showed only a placeholder shape).
    @Test
    fun detailPageTrailerAndSortButtonsHaveTheirWords() {
        val root = startDetailPage("series-harbour").window.decorView
        assertTrue(waitFor { root.shownTexts().containsAll(listOf("Trailer", "Sort")) })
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

    /** The first view under this one (or this one) that takes clicks, as a card's own clickable part. */
    private fun View.firstClickable(): View? =
        if (hasOnClickListeners()) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).firstClickable() } }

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
        val screen = addOnItsDetailPageAndOpenMyList("movie-orchard")
        val root = screen.window.decorView
        fun listed() = ((root.shownWithId(R.id.recycler_view).firstOrNull() as? RecyclerView)?.adapter as? MyListAdapter)
            ?.currentList.orEmpty().filterIsInstance<MyListAdapter.MyListItem.ProgramItem>().map { it.programAsset.id }
        assertTrue(waitFor { "movie-orchard" in listed() })
        // The adapter's list is set as its diff lands; its tab row is laid out on the next frame.
        assertTrue(waitFor { root.shownTexts().containsAll(listOf("Programs", "Clips")) })
        // Back lights Home again, so My list opens again on the next tap.
        screen.onBackPressed()
        screen.binding.bottomNavView.selectedItemId = R.id.myListPage
        assertEquals(R.id.myListFragment, screen.navController.currentDestination?.id)
    }

    /** The clips screen, opened by the app's clips link, on its second tab (Sport clips) with that tab's clips shown. */
    private fun clipsScreenOnItsSecondTab(): BottomNavigationActivity {
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java).setData(Uri.parse("tv4play://clips")))
            .also(screens::add).setup().get()
        val root = screen.window.decorView
        assertTrue(waitFor { root.withText("Sport clips") != null })
        tap(root.withText("Sport clips")!!)
        assertTrue(waitFor { root.withText("Goal of the week") != null })
        return screen
    }

    // A clip on the clips screen's second tab (the app's clips link opens the screen) starts the player with that
    // tab's page and panel.
    @Test
    fun clipOnTheSecondClipsTabPlaysFromItsPanel() {
        val screen = clipsScreenOnItsSecondTab()
        val root = screen.window.decorView
        tap(root.withText("Goal of the week")!!)
        val source = shadowOf(app).nextStartedActivity.getParcelableExtra<PagePanelSource>(ClipPlayerFragment.EXTRA_PANEL_SOURCE_ARGS)!!
        assertEquals("page-clips-sport" to "panel-goal-clips", source.pageId to source.panelId)
    }

    // Pulled down to refresh, the clips screen keeps the tab that was picked.
    @Test
    fun clipsRefreshKeepsThePickedTab() {
        val screen = clipsScreenOnItsSecondTab()
        fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }
        val clips = screen.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<ClipsFragment>().single()

        ClipsRefreshListener(clips).onRefresh()
        assertTrue(waitFor { clips.pageViewModel.pagesState.value.pagesRequest is RequestState.Success<*> })
        assertEquals("page-clips-sport", clips.pageViewModel.pagesState.value.selectedPage?.id)
    }

    // A start page refreshed after the server has gone shows its error view (it stayed hidden since the page loaded, and
    // the page was blank with no retry).
    @Test
    fun startPageRefreshThatFailsShowsTheErrorView() {
        val screen = startMain()
        val root = screen.window.decorView
        assertTrue(waitFor { root.shownWithId(R.id.recycler_view).isNotEmpty() })
        fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }
        val page = screen.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<ContentPageFragment>().first()

        server.shutdown()
        ContentPageCallbacks(page).onRefresh()
        assertTrue(waitFor { page.contentPageViewModel.pageState.value.error != null })
        assertTrue(waitFor { page.binding!!.composeDialogView.isShown })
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

    // A channel row's "show all" (it reports no channel, only its panel) opens the panel's show-all screen; it did nothing.
    @Test
    fun channelRowShowAllOpensTheShowAllScreen() {
        val screen = startMain()
        val root = screen.window.decorView
        screen.binding.bottomNavView.selectedItemId = R.id.channelsPage
        assertTrue(waitFor { root.shownWithId(R.id.more_button).isNotEmpty() })
        val list = root.shownWithId(R.id.recycler_view).map { it as RecyclerView }.first { it.adapter is ContentPageAdapter }
        val adapter = list.adapter as ContentPageAdapter
        val panel = adapter.currentList.first { it.data is ChannelPanel }.data as ChannelPanel
        val holder = adapter.onCreateViewHolder(list, ContentPageItem.ItemType.CHANNEL_PANEL.ordinal) as ChannelPanelViewHolder
        holder.bindPanel(panel, null)
        holder.itemView.findViewById<View>(R.id.show_all)!!.performClick()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == ShowAllActivity::class.java.name })
    }

    // The Sports tab shows the sport page's events.
    @Test
    fun sportsTabShowsTheSportPage() {
        val screen = startMain()
        val root = screen.window.decorView
        screen.binding.bottomNavView.selectedItemId = R.id.sportPage
        assertTrue(waitFor { "City Derby" in root.shownTexts() })
    }

    /** Starts the screen of [type] that the app started (a signed-in main screen may also start the profile picker). */
    private fun <T : android.app.Activity> startStarted(type: Class<T>): T = Robolectric.buildActivity(
        type, generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == type.name },
    ).also(screens::add).setup().get()

    // A logout of all devices (elsewhere) while My Account is open brings the start page, signed out (the app
    // crashed: the start page could not be reached from My Account).
    @Test
    fun logoutOfAllDevicesFromMyAccountGoesToTheStartPage() {
        server.signIn()
        val screen = startMain()
        screen.menu!!.findItem(R.id.action_myAccount).actionView!!.performClick()
        assertTrue(waitFor { screen.window.decorView.withText("Who is watching?") != null })
        val token = GlobalContext.get().get<UserStore>().user.session.accessToken
        OkHttpClient().newCall(Request.Builder().url(server.url + "account/logout_all").header("Authorization", "Bearer $token")
            .post("".toRequestBody()).build()).execute().close()
        assertTrue(waitFor { screen.navController.currentDestination?.id == R.id.mainPresenter })
        assertFalse(GlobalContext.get().get<UserStore>().user.isLoggedIn())
    }

    // Signed in, a screen other than the main one (a panel's "show all") has no "Log in" in its toolbar (the menu's
    // account items showed by default).
    @Test
    fun showAllToolbarHasNoLogInWhenSignedIn() {
        server.signIn()
        ShowAllActivity.start(startMain(), PagePanelSource("panel-clips", "start", "Start", "/", null))
        val screen = startStarted(ShowAllActivity::class.java)
        assertTrue(waitFor { screen.menu != null && "Harbour Lights: first look" in screen.window.decorView.shownTexts() })
        assertFalse("Log in" in screen.window.decorView.shownTexts())
    }

    // The news link opens the news page with its panels (it opened a blank page).
    @Test
    fun newsLinkOpensTheNewsPage() {
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java).setData(Uri.parse("tv4play://news")))
            .also(screens::add).setup().get()
        assertTrue(waitFor { screen.navController.currentDestination?.id == R.id.homePageTabsFragmentDestination })
        assertTrue(waitFor { screen.window.decorView.shownTexts().containsAll(listOf("Latest episodes", "Clips")) })
        assertFalse("Popular series" in screen.window.decorView.shownTexts())
    }

    // A news series' card on the start page opens the news page with its panels (it opened the series' detail page).
    @Test
    fun newsSeriesCardOpensTheNewsPage() {
        val screen = startMain()
        val root = screen.window.decorView
        assertTrue(waitFor { root.shownWithId(R.id.recycler_view).isNotEmpty() })
        val page = root.shownWithId(R.id.recycler_view).first() as RecyclerView
        assertTrue(waitFor { page.scrollBy(0, 200); root.shownWithId(R.id.items).forEach { it.scrollBy(300, 0) }; root.withText("Evening News") != null })
        (root.withText("Evening News")!!.parent as View).firstClickable()!!.performClick()
        assertTrue(waitFor { screen.navController.currentDestination?.id == R.id.content_page })
        assertTrue(waitFor { root.shownTexts().containsAll(listOf("Latest episodes", "Clips")) })
        assertFalse("Popular series" in root.shownTexts())
    }

    // My list's news series opens the news page with its panels (it opened a blank page).
    @Test
    fun myListNewsSeriesOpensTheNewsPage() {
        val screen = addOnItsDetailPageAndOpenMyList("series-news")
        val root = screen.window.decorView
        var card: View? = null
        assertTrue(waitFor {
            val list = root.shownWithId(R.id.recycler_view).firstOrNull() as? RecyclerView
            val row = (list?.adapter as? MyListAdapter)?.currentList.orEmpty().indexOfFirst { (it as? MyListAdapter.MyListItem.ProgramItem)?.programAsset?.id == "series-news" }
            card = list?.findViewHolderForAdapterPosition(row)?.itemView
            card != null
        })
        card!!.firstClickable()!!.performClick()
        assertTrue(waitFor { screen.navController.currentDestination?.id == R.id.content_page })
        assertTrue(waitFor { root.shownTexts().containsAll(listOf("Latest episodes", "Clips")) })
    }

    // A modal message, once dismissed, does not show again when the main screen resumes or the app starts again (it
    // came back each time).
    @Test
    fun dismissedModalMessageDoesNotComeBack() {
        val config = FirebaseRemoteConfig.getInstance()
        config.setActiveValues(mapOf("modal_messages" to """[{"date": "2026-01-01T10:00:00+0100", "message": "Planned maintenance tonight", "url": "", "isBlocking": false, "appliesToNonGoogleDevice": true}]"""))
        try {
            fun modalStarted() = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ModalMessageActivity::class.java.name }
            val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java)).also(screens::add).setup()
            var shown: Intent? = null
            assertTrue(waitFor { shown = modalStarted(); shown != null })
            val modal = Robolectric.buildActivity(ModalMessageActivity::class.java, shown).also(screens::add).setup().get()
            tap(modal.window.decorView.withText("OK")!!)
            assertTrue(modal.isFinishing)
            main.pause().resume()
            val root = startMain().window.decorView
            assertTrue(waitFor { "Continue watching" in root.shownTexts() })
            assertNull(modalStarted())
        } finally {
            config.setActiveValues(mapOf("modal_messages" to "[]"))
        }
    }

    // A row of wide cards shows them side by side (each card took the screen's width, an empty strip beside it).
    @Test
    fun latestEpisodesRowShowsItsCardsSideBySide() {
        server.signIn()
        val root = startMain().window.decorView
        assertTrue(waitFor { "The Keeper" in root.shownTexts() })
        val page = root.shownWithId(R.id.recycler_view).first() as RecyclerView
        assertTrue(waitFor { page.scrollBy(0, 200); root.shownTexts().containsAll(listOf("Fog", "Birthday Cake")) })
    }

    // The start page's clips row, scrolled to its end, binds its load-more cell, which loads the row's next page
    // (binding it crashed: the cell's end padding named no dimen).
    @Test
    fun clipsRowScrolledToItsEndLoadsItsNextPage() {
        val root = startMain().window.decorView
        assertTrue(waitFor { root.shownWithId(R.id.recycler_view).isNotEmpty() })
        val page = root.shownWithId(R.id.recycler_view).first() as RecyclerView
        assertTrue(waitFor { page.scrollBy(0, 300); root.withText("Harbour Lights: first look") != null })
        val row = generateSequence(root.withText("Harbour Lights: first look")) { it.parent as? View }.first { it is RecyclerView && it !== page } as RecyclerView
        assertTrue(waitFor { row.scrollBy(300, 0); root.withText("Clip 16") != null })
    }

    // Adding or removing the favourite on a series' detail page (opened from the start page) keeps the season picked
    // (it went back to Season 1).
    @Test
    fun detailPageFavouriteKeepsThePickedSeason() {
        server.signIn()
        val main = startMain().window.decorView
        assertTrue(waitFor { main.shownWithId(R.id.recycler_view).isNotEmpty() })
        val page = main.shownWithId(R.id.recycler_view).first() as RecyclerView
        assertTrue(waitFor { page.scrollBy(0, 300); main.withText("More info") != null })
        tap(main.withText("More info")!!)
        val root = startStarted(CdpActivity::class.java).window.decorView
        assertTrue(waitFor { root.shownWithId(R.id.season_button).isNotEmpty() })
        tap(root.shownWithId(R.id.season_button).first())
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("Season 2") != null })
        tap(ShadowDialog.getLatestDialog().window!!.decorView.withText("Season 2")!!)
        assertTrue(waitFor { "New Light" in root.shownTexts() })
        val favourite = root.shownWithId(R.id.favorite_button).first()
        val wasFavourite = favourite.isSelected
        tap(favourite)
        assertTrue(waitFor { root.shownWithId(R.id.favorite_button).firstOrNull()?.isSelected == !wasFavourite && "New Light" in root.shownTexts() })
    }
}
