package se.tv4.tv4play.ui.tv

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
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
import org.robolectric.shadows.ShadowDialog
import se.tv4.tv4play.api.remoteconfig.WritableRemoteConfigCache
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.Tv4BasicChannelCard
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.allprograms.AllProgramsFragment
import se.tv4.tv4play.ui.tv.cdp.CdpActivity
import se.tv4.tv4play.ui.tv.cdp.CdpClipsActivity
import se.tv4.tv4play.ui.tv.cdp.CdpMoreEpisodesActivity
import se.tv4.tv4play.ui.tv.channels.TvChannelTableauActivity
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity
import se.tv4.tv4play.ui.tv.navigation.TvHubActivity
import se.tv4.tv4play.ui.tv.page.ContentPageFragment
import se.tv4.tv4play.ui.tv.player.TvPlayerActivity
import se.tv4.tv4play.ui.tv.sports.SportsTableauFragment
import se.tv4.tv4play.ui.tv.sports.TvSportsFragment
import se.tv4.tv4playtab.R
import se.tv4.tv4play.app.pressRemote
import se.tv4.tv4play.app.waitFor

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
                requests += body
                fun operation(name: String) = "\"operationName\":\"$name\"" in body
                fun variable(name: String) = Regex("\"$name\":\"(\\w+)\"").find(body)?.groupValues?.get(1)
                return MockResponse().setResponseCode(if (request.path!!.startsWith("/messages/published")) messagesStatus else 200).setBody(
                    when {
                        request.path!!.startsWith("/messages/published") -> """{"data":$messages}"""
                        operation("UserProfilesQuery") -> """{"data":{"user":{"profiles":[$profile],"activeProfile":$profile}}}"""
                        operation("PageQuery") && variable("pageId") == "channels" -> channelsPage
                        operation("PageQuery") -> page(variable("pageId")!!)
                        operation("PopularMediaQuery") ->
                            """{"data":{"popularMedia":{"items":[{"__typename":"PopularMediaSeriesItem","series":${series(3)}}]}}}"""
                        operation("CdpProgramQuery") -> seriesPage()
                        operation("SeasonQuery") -> season(variable("seasonId")!!)
                        body.contains("BasicChannelQuery") ->
                            """{"data":{"channel":{"__typename":"Channel","id":"ch1","images":{"logo":null},"upsell":null}}}"""
                        body.contains("EpgForDatePeriod") -> epg("Evening news")
                        operation("AlphabeticalProgramsPageQuery") && programsPagesAnswered-- > 0 ->
                            programsPage(Regex("\"offset\":(\\d+)").find(body)!!.groupValues[1].toInt())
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

    private var messages = "[]"
    private var messagesStatus = 200
    // How many of the all-programs page's requests this server answers from now on; it refuses the rest.
    @Volatile private var programsPagesAnswered = 0
    private var undatedFirst = false
    private val screens = mutableListOf<ActivityController<*>>()
    private val requests = CopyOnWriteArrayList<String>()
    private val profile = """{"__typename":"UserProfile","id":"p1","name":"Anna","yearOfBirth":1990,"avatarUrl":"","isChild":false}"""
    private fun image(id: String, meta: Boolean = false) =
        """{"__typename":"Image","id":"$id","source":"${server.url("/$id.jpg")}"${if (meta) ",\"meta\":null" else ""}}"""

    private fun series(n: Int, cdp: String = "") = """{"__typename":"Series","id":"s$n","slug":"s$n","title":"Series $n",
        "label":null,"editorialInfoText":null,"genres":["Drama"],"mediaClassification":"DEFAULT",
        "synopsis":{"__typename":"Synopsis","brief":"About series $n","medium":null,"long":null},"numberOfAvailableSeasons":2,
        "trailers":null,"images":{"__typename":"SeriesImages","main16x9":${image("m$n", true)},"main16x9Annotated":${image("a$n")},
        "cover2x3":${image("c$n")},"poster2x3":${image("p$n", true)},"brandLogo":null,"logo":null},
        "credits":{"__typename":"SeriesCredits","actors":[],"directors":[],"hosts":[]},"parentalRating":null,
        "isPollFeatureEnabled":false,"cdpPageOverride":null,"upsell":null$cdp}"""

    private val pageInfo = """"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"nextPageOffset":null,"totalCount":1}"""
    private val dateTime = """{"__typename":"DateTime","readableDateTime":"1 jan 12:00","readableDate":"1 jan",
        "readableDateLong":"1 januari","readableDistance":"idag","isoString":"2024-01-01T12:00:00Z"}"""

    private fun page(id: String) = """{"data":{"page":{"__typename":"Page","id":"$id","title":"$id","type":"REGULAR_PAGE",
        "images":{"__typename":"PageImages","image16x9":null,"logo":null},"content":{$pageInfo,"panels":[{"__typename":"MediaPanel",
        "id":"popular","title":"Popular","displayHint":{"mediaPanelImageRatio":"LANDSCAPE_16X9"},"hideLabels":false,
        "content":{$pageInfo,"items":[{"__typename":"MediaPanelSeriesItem","series":${series(1)}}]}}]}}}}"""

    // Four series under one letter a page, from the offset asked for, with more to come.
    private fun programsPage(offset: Int) = """{"data":{"mediaIndex":{"contentList":{"items":[${(offset + 1..offset + 4).joinToString {
        """{"__typename":"MediaIndexSeriesItem","letter":"S","series":${series(it)}}""" }}],"pageInfo":{"__typename":
        "MediaIndexResultsPageInfo","hasMoreForLastLetter":true,"hasNextPage":true,"nextPageOffset":${offset + 4},"totalCount":12}}}}}"""

    private val channelsPage get() = """{"data":{"page":{"__typename":"Page","id":"channels","title":"Channels",
        "type":"REGULAR_PAGE","images":{"__typename":"PageImages","image16x9":null,"logo":null},"content":{$pageInfo,"panels":[
        {"__typename":"ChannelPanel","id":"all","title":"All channels","type":"SIMPLE","content":{$pageInfo,"items":[{"channel":{
        "__typename":"Channel","id":"ch1","title":"Channel 1","tagline":null,"description":null,"access":{"hasAccess":true},
        "upsell":null,"type":"STANDARD","images":{"main16x9":${image("ch1", true)},"logo":null},"epg":[]}}]}}]}}}}"""

    private fun clip(n: Int) = """{"__typename":"ClipsPanelItem","clip":{"__typename":"Clip","id":"c$n","title":"Clip $n",
        "description":null,"slug":"c$n","images":{"main16x9":${image("cl$n", true)}},"isPollFeatureEnabled":false,
        "playableFrom":$dateTime,"playableUntil":null,"parent":null,"mediaClassification":"DEFAULT","access":{"hasAccess":true},
        "duration":{"__typename":"Duration","readableShort":"2 min","seconds":120},"isLiveContent":false}}"""

    private fun seasonLink(n: Int) =
        """{"__typename":"SeasonLink","id":"l$n","title":"Season $n","seasonId":"season$n","numberOfEpisodes":1}"""

    // A series with a clips panel, two seasons and a recommendation, as the detail page loads it.
    private fun seriesPage() = """{"data":{"media":${series(1, ""","suggestedEpisode":null,"isFavorite":false,
        "upcomingEpisode":null,"allSeasonLinks":[${seasonLink(1)},${seasonLink(2)}],"hasPanels":true,
        "panels":{"__typename":"CdpPanels","items":[{"__typename":"ClipsPanel","id":"clips","title":"Clips",
        "content":{$pageInfo,"items":[${clip(1)}]}}]},"recommendations":{"__typename":"MediaRecommendationsResult",
        "items":[{"__typename":"RecommendedSeries","series":${series(2)}}]}""")}}}"""

    private fun season(id: String) = """{"data":{"season":{"__typename":"Season","id":"$id","title":"$id","numberOfEpisodes":1,
        "slug":"$id","episodes":{"initialSortOrder":"ASC",$pageInfo,"items":[{"__typename":"Episode","id":"$id-e1","slug":"e1",
        "title":"Episode of $id","extendedTitle":"Episode of $id","synopsis":{"__typename":"Synopsis","brief":"b","medium":null,
        "long":null},"seasonId":"$id","series":{"id":"s1","title":"Series 1","genres":[],"allSeasonLinks":[],"parentalRating":null,
        "images":{"logo":null,"main16x9":${image("m1")}}},"episodeNumber":1,"playableFrom":$dateTime,"playableUntil":null,
        "liveEventEnd":null,"isLiveContentEpisode":false,"parentalRating":null,"images":{"main16x9":${image("e1", true)}},
        "isPollFeatureEnabled":false,"progress":null,"isLiveContent":false,"access":{"hasAccess":true},
        "duration":{"__typename":"Duration","readableShort":"44 min","seconds":2640},"mediaClassification":"DEFAULT",
        "upsell":null,"offlineDownloadAllowed":false}]}}}}"""

    // A screen left alive would run its delayed effects in the next test; the test ends it as the system would.
    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        server.shutdown()
    }

    private fun epg(title: String): String {
        val now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)
        fun iso(time: OffsetDateTime) = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time)
        fun item(start: String) = """{"__typename":"EpgItem","title":"$title",
            "synopsis":{"__typename":"EpgSynopsis","brief":"Today's news"},
            "start":"$start","end":"${iso(now.plusHours(1))}","type":"LIVE",
            "images":{"main16x9":{"__typename":"Image","id":"img1","source":"${server.url("/img1.jpg")}"}},"media":null}"""
        return """{"data":{"epg":[${if (undatedFirst) item("") + "," else ""}${item(iso(now.minusHours(1)))}]}}"""
    }


    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    // BaseContentPageFragment opens a channel's tableau; it shows the channel's schedule from the server. The focus
    // moves through its rows: a row that loses it takes the unfocused progress colours (before, their colour's
    // numeric id was pinned to no colour, and the screen crashed).
    @Test
    fun channelTableauShowsTheChannelsSchedule() {
        val intent = Intent(app, TvChannelTableauActivity::class.java).putExtra("channel_id", "ch1")
        val screen = Robolectric.buildActivity(TvChannelTableauActivity::class.java, intent).also(screens::add).setup().get()

        assertTrue(waitFor { "Evening news" in screen.binding.channelsRecycler.texts() })
        assertTrue(screen.binding.progressBar.visibility != View.VISIBLE)
        screen.binding.channelsRecycler.findViewById<View>(R.id.root_layout)!!.requestFocus()
        assertTrue(screen.binding.datesSelectorRecycler.getChildAt(0).requestFocus())
    }

    // A schedule whose first programme has no start still gets a day header (none was added, so picking a date
    // scrolled nowhere).
    @Test
    fun channelTableauHeadsTheDayWhenTheFirstProgrammeHasNoStart() {
        undatedFirst = true
        val intent = Intent(app, TvChannelTableauActivity::class.java).putExtra("channel_id", "ch1")
        val screen = Robolectric.buildActivity(TvChannelTableauActivity::class.java, intent).also(screens::add).setup().get()

        assertTrue(waitFor { "Evening news" in screen.binding.channelsRecycler.texts() })
        assertTrue(screen.binding.channelsRecycler.all().any { it.id == R.id.day_text && it.isShown })
    }

    // The message banner's fallback button opens the fallback screen; it shows the bundled fallback page (the
    // fallback host is not reachable here) with the all-clear header, as the message server lists no fallback. While
    // the message server answers with an error status, there is no all-clear (the error read as no messages); the
    // next resume after it answers shows it.
    @Test
    fun fallbackScreenShowsTheFallbackPage() {
        messagesStatus = 500
        val intent = Intent(app, TvFallbackActivity::class.java)
        val controller = Robolectric.buildActivity(TvFallbackActivity::class.java, intent).also(screens::add).setup()
        val screen = controller.get()

        fun shownTexts(): List<String> {
            val content = screen.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup
            val root = content?.getChildAt(0) as? RootForTest ?: return emptyList()
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        assertTrue(waitFor { server.requestCount > 0 && "Limited service" in shownTexts() })
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("Refresh" !in shownTexts())

        messagesStatus = 200
        controller.pause().resume()
        assertTrue(waitFor { shownTexts().containsAll(listOf("Limited service", "The latest news, live", "Refresh")) })
    }

    private fun signIn() {
        GlobalContext.get().get<UserStore>().user =
            User("Anna", "A", false, UserId("u1"), "anna", 1990, "11111", Session("at", "rt", "p1"), false, null, true)
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also(screens::add).setup().get()

    // As the profile picker hands on to it, signed in; the hub cancels work through WorkManager, which the app's
    // start-up provider initializes.
    private fun openHub(): TvHubActivity {
        signIn()
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        return start(TvHubActivity::class.java, Intent(app, TvHubActivity::class.java))
    }

    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    private fun View.shows(type: Class<*>) = all().any { type.isInstance(it) && it.width > 0 && it.height > 0 }

    /** Clicks the view that handles clicks for the text shown, as a press on the focused item does. */
    private fun View.click(text: String) {
        var view: View? = all().first { (it as? TextView)?.text?.toString() == text }
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun nextStarted(): Intent? {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    // The hub opens on the start page, its panel drawn beside the menu, with the signed-in profile named in the menu;
    // each menu item opens a page of its own.
    @Test
    fun hubOpensOnTheStartPageAndEachMenuItemOnItsPage() {
        val hub = openHub()
        assertTrue(waitFor { hub.findViewById<View>(R.id.main_list)?.shows(TV4BasicDescriptionCard::class.java) == true })
        assertEquals(hub.getString(R.string.menu_item_label_home), hub.menuViewModel.selectedItem.value?.label)
        assertTrue(waitFor { "Anna" in hub.binding.hubMenuItems.texts() && hub.findViewById<View>(R.id.profile_info_container)?.isShown == true })

        val tags = hub.menuViewModel.menuItems.value!!.map { item ->
            hub.menuViewModel.selectItemByLabel(item.label)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            hub.supportFragmentManager.findFragmentById(R.id.fragment_container_view)?.tag
        }
        assertEquals(tags.size, tags.filterNotNull().toSet().size)
    }

    // The menu's search page opens on the popular titles from the server, as program cards.
    @Test
    fun searchShowsPopularTitles() {
        val hub = openHub()
        hub.menuViewModel.selectItemByLabel(hub.getString(R.string.menu_item_search))
        assertTrue(waitFor { hub.findViewById<View>(R.id.search_results_list)?.shows(TV4BasicDescriptionCard::class.java) == true })
    }

    // The sports tabs open on the sport page's panels.
    @Test
    fun sportsShowsTheSportPage() {
        val hub = openHub()
        hub.pushFragment(hub.supportFragmentManager, TvSportsFragment(), "TAG_SPORTS_TABS")
        assertTrue(waitFor { requests.any { "\"pageId\":\"sport\"" in it } })
        assertTrue(waitFor { hub.findViewById<View>(R.id.tv_tab_content)?.shows(TV4BasicDescriptionCard::class.java) == true })
    }

    // The sports tabs' Tablå asks for the day's sport events; this server refuses them, and the spinner goes away (it
    // stayed over the Tablå for good).
    @Test
    fun sportsTableauHidesItsSpinnerWhenItsRequestFails() {
        val hub = openHub()
        val sports = TvSportsFragment()
        hub.pushFragment(hub.supportFragmentManager, sports, "TAG_SPORTS_TABS")
        assertTrue(waitFor { sports.binding != null })
        sports.binding!!.overlayTableauTab.performClick()
        assertTrue(waitFor { requests.any { "SportTableauQuery" in it } })
        val tableau = sports.childFragmentManager.findFragmentByTag(TvSportsFragment.TV_SPORTS_TABLEAU_FRAGMENT_TAG) as SportsTableauFragment
        assertTrue(waitFor { tableau.binding.sportsLoadingOverlay.background.visibility != View.VISIBLE })
    }

    // The all-programs page, whose request this server refuses, shows the error dialog and hides its spinner (it asked
    // again at once, without end, and the spinner stayed).
    @Test
    fun allProgramsShowsTheErrorDialogWhenItsRequestFails() {
        val hub = openHub()
        val programs = AllProgramsFragment()
        hub.pushFragment(hub.supportFragmentManager, programs, "TAG_CONTENT_PAGE")
        assertTrue(waitFor { ErrorDialog.visibleDialog?.get()?.isShowing == true })
        assertEquals(1, requests.count { "AlphabeticalProgramsPageQuery" in it })
        assertTrue(programs.binding!!.spinner.background.visibility != View.VISIBLE)
    }

    // A further page of all programs that fails leaves the programs shown, with no dialog; the next press on the remote
    // asks for it again, and it joins the programs shown (the failure showed the error dialog, whose retry loaded the
    // first page again, dropping the pages shown and the focus).
    @Test
    fun allProgramsKeepsItsProgramsWhenAFurtherPageFails() {
        programsPagesAnswered = 1
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val hub = openHub()
        val programs = AllProgramsFragment()
        hub.pushFragment(hub.supportFragmentManager, programs, "TAG_CONTENT_PAGE")
        val pages = { requests.count { "AlphabeticalProgramsPageQuery" in it } }
        assertTrue(waitFor { pages() == 2 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)

        programsPagesAnswered = 1
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        val shown = { programs.allProgramsViewModel.currentPage?.content?.panels?.sumOf { (it as ProgramGridPanel).items.size } }
        assertTrue(waitFor { shown() == 8 })
        assertEquals(3, pages())
        assertTrue(programs.binding!!.programsList.hasFocus())
    }

    // The channels page (the hub's Kanaler item) shows its channels panel as channel cards; picking one plays the channel.
    @Test
    fun channelsPageShowsChannelCardsAndPlaysThePickedOne() {
        val hub = openHub()
        hub.pushFragment(hub.supportFragmentManager, ContentPageFragment.newInstance("channels", PageType.REGULAR_PAGE.id), "TAG_CHANNELS")
        assertTrue(waitFor { hub.findViewById<View>(R.id.fragment_container_view)?.shows(Tv4BasicChannelCard::class.java) == true })

        hub.window.decorView.all().filterIsInstance<Tv4BasicChannelCard>().first().all().first { it.hasOnClickListeners() }.performClick()
        val player = nextStarted()!!
        assertEquals(TvPlayerActivity::class.java.name, player.component?.className)
        assertEquals("ch1", player.getStringExtra("se.tv4.tv4play.asset"))
    }

    // A series' detail page offers its clips and its episodes. The episode list loads a season when its row takes focus,
    // and plays an episode the user has access to.
    @Test
    fun detailPageOpensClipsAndEpisodes() {
        signIn()
        val intent = CdpLauncher.createIntent(app, CdpLauncher.LaunchParams("s1"))
        val cdp = start(CdpActivity::class.java, intent)
        val clips = cdp.getString(R.string.cdp_clips)
        val episodes = cdp.getString(R.string.cdpPagerEpisodes)
        assertTrue(waitFor { cdp.binding.sideContent.texts().containsAll(listOf(clips, episodes)) })

        cdp.binding.sideContent.click(clips)
        val clipsScreen = start(CdpClipsActivity::class.java, nextStarted()!!)
        assertTrue(waitFor { "Clip 1" in clipsScreen.window.decorView.texts() })

        cdp.binding.sideContent.click(episodes)
        val list = start(CdpMoreEpisodesActivity::class.java, nextStarted()!!)
        assertTrue(waitFor { "Episode of season1" in list.binding.rvEpisodes.texts() })
        // Focus moves onto the second season's row, as a press of the down key does.
        val row = list.binding.sideContent.all().first { (it as? TextView)?.text == "Season 2" }.parent as View
        row.onFocusChangeListener.onFocusChange(row, true)
        assertTrue(waitFor { "Episode of season2" in list.binding.rvEpisodes.texts() })

        list.binding.rvEpisodes.findViewById<View>(R.id.container)!!.performClick()
        assertEquals(TvPlayerActivity::class.java.name, nextStarted()?.component?.className)
    }

    // With a service message the banner sits above the page. Left to the menu and right back, and up to the banner
    // and down back, reach the page's card again (the page's refocus only scrolled its panel to the card it
    // remembered: the focus stayed on the menu, on the banner); left from the banner reaches the menu.
    @Test
    fun theMenuAndTheMessageBannerGiveTheFocusBackToThePage() {
        messages = """[{"content":"Limited service","level":"SEVERE","updatedAt":"2024-01-01T12:00:00+0100","mode":"FALLBACK"}]"""
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val hub = openHub()
        val page = hub.findViewById<View>(R.id.fragment_container_view)!!
        val banner = hub.findViewById<View>(R.id.message_banner)!!
        assertTrue(waitFor { banner.isShown && page.hasFocus() })

        hub.pressRemote(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT)
        assertTrue(hub.binding.hubMenuItems.hasFocus())
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        assertTrue(page.hasFocus())
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        assertTrue(banner.hasFocus())
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        assertTrue(page.hasFocus())
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        hub.pressRemote(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT)
        assertTrue(hub.binding.hubMenuItems.hasFocus())
    }
}
