/*
 * Tests how CdpViewModel picks and sorts seasons, builds the Voting tab, and handles a season pick
 * that overlaps a next-page load. Most collaborators are java.lang.reflect.Proxy objects that
 * throw on any call the test does not answer, so reaching an unexpected service fails the test.
 * Every proxy call goes through the handler, including toString, equals and hashCode. After each
 * call the tests idle the main looper with Robolectric. They then read pageComponents.value and
 * check the header or tab items in it.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.clientgateway.PanelApi
import se.tv4.tv4play.api.clientgateway.PollApi
import se.tv4.tv4play.api.remoteconfig.impl.RemoteConfigMapperImpl
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.pagination.Pagination
import se.tv4.tv4play.domain.model.content.poll.EliminationPoll
import se.tv4.tv4play.domain.model.content.poll.EliminationPollRules
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.model.content.program.ProgramAssetCdpContent
import se.tv4.tv4play.domain.model.content.series.SeasonContent
import se.tv4.tv4play.domain.model.content.series.SeasonImpl
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.domain.model.content.series.SeriesCredits
import se.tv4.tv4play.domain.model.content.series.SeriesImagesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SortOrder
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.impl.PollServiceImpl
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.util.device.DeviceClass
import se.tv4.tv4play.ui.common.util.device.DeviceConfig
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.app.unconstructed

/**
 * Robolectric runs with plain android.app.Application, so the manifest's application class and its
 * startup code are not used here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CdpViewModelTest {

    /** Collaborators the season rules never reach: any call on them fails the test. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    /**
     * The base user for the getUser answer below; the voting test copies it with a user id and a
     * session.
     */
    private val loggedOut = User("", "", false, UserId.EMPTY, "", 0, "", Session.EMPTY, false, null)

    /**
     * Only getUser is answered, with the same user every time. Any other method, even toString,
     * throws and fails the test.
     */
    private val userStore = Proxy.newProxyInstance(UserStore::class.java.classLoader, arrayOf(UserStore::class.java)) { _, method, _ ->
        if (method.name == "getUser") loggedOut else throw AssertionError("unexpected call ${method.name}")
    } as UserStore

    /**
     * A single URL serves every image slot; the tests never inspect the images.
     */
    private val image = ImageImpl("https://img/a.png")
    private val imageWithMeta = ImageWithMeta("https://img/a.png", null, null)

    /**
     * The shared series has three seasons, passed as SeasonImpl("s1", 0, …), ("s2", 8, …) and
     * ("s3", 5, …); the first test's comment reads the middle number as the episode count.
     * isPollFeatureEnabled is false here, and the voting test copies the series with it set to
     * true.
     */
    private val series = SeriesWithCdpContent(
        id = "series-1", slug = "series-1", title = "Series", synopsis = Synopsis("brief", null, "long", null, null),
        label = null, editorialInfo = null, suggestedEpisode = null, genres = emptyList(), numberOfAvailableSeasons = 3,
        content = ProgramAssetCdpContent(emptyList(), emptyList(), false),
        images = SeriesImagesWithCdpContent(imageWithMeta, image, image, null, imageWithMeta, image, null),
        credits = SeriesCredits(emptyList(), emptyList(), emptyList()), parentalRating = null, trailer = null,
        isFavorite = null, isNews = false, isPollFeatureEnabled = false, upcomingEpisode = null,
        allSeasons = listOf(SeasonImpl("s1", 0, "Season 1"), SeasonImpl("s2", 8, "Season 2"), SeasonImpl("s3", 5, "Season 3")),
        cdpOverridePageId = null, upsell = null
    )

    /** Serves the series and records each season page asked for. */
    private inner class FakeCdpApi(private val served: SeriesWithCdpContent = series) : CdpApi {
        // Each fetchSeason call is appended in call order, so the first test can assert both the
        // sequence of seasons and the sort order of each request.
        val seasonRequests = mutableListOf<Pair<String, SortOrder?>>()

        // Both arguments are ignored; the same series comes back for any asset id.
        override suspend fun fetchCdpProgram(assetId: String, includePanels: Boolean) = served

        override suspend fun fetchSeason(seasonId: String, limit: Int, offset: Int, sortOrder: SortOrder?): SeasonWithEpisodes {
            seasonRequests += seasonId to sortOrder
            // The returned page has no episodes; its id and title fields reuse seasonId, and it
            // echoes the requested sort order.
            return SeasonWithEpisodes(seasonId, seasonId, 0, sortOrder, seasonId, SeasonContent(emptyList(), Pagination(0, null, false)))
        }
    }

    /** The detail page's view model on [cdpApi], with no other service called. */
    private fun viewModelOn(cdpApi: CdpApi): CdpViewModel {
        // DeviceClass and DeviceConfig are built from Robolectric's application, which uses the
        // test's screen qualifiers.
        val app = RuntimeEnvironment.getApplication()
        // Only cdpApi, userStore and the device helpers are real collaborators here. A call into
        // any unused proxy throws.
        return CdpViewModel(
            cdpApi, unused<PanelApi>(), unused<PollService>(), unused<FavoritesService>(), DeviceClass(app),
            DeviceConfig(app), unused<RemoteConfigCache>(), userStore, unused<PollStore>(),
            unused<VoteTrackingState>(), unconstructed<TrackingManager>()
        )
    }

    /**
     * The double-bang fails if pageComponents has not been set yet. single() fails if the page has
     * no EpisodesHeaderItem, or more than one.
     */
    private fun CdpViewModel.shownSeasonHeader() =
        pageComponents.value!!.filterIsInstance<CdpPageItem.EpisodesHeaderItem>().single()

    @Test
    fun firstSeasonWithEpisodesIsShownAndAnotherSeasonCanBePicked() {
        val cdpApi = FakeCdpApi()
        val viewModel = viewModelOn(cdpApi)

        viewModel.getCdpData("series-1")
        // Idling the main looper runs the work that getCdpData queued there, so the page is built
        // before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle()

        // Season 1 has no episodes, so the page opens on season 2 in the Episodes tab.
        assertEquals("s2", viewModel.shownSeasonHeader().season.id)
        assertEquals(true, viewModel.shownSeasonHeader().selectButtonEnabled)

        // Picking s3 refetches at the current sort order. Setting selectedSortOrder then refetches
        // s3 in the new order, and the idle call runs both.
        viewModel.sortSeasonsFor("s3")
        viewModel.selectedSortOrder = SortOrder.DESC
        shadowOf(Looper.getMainLooper()).idle()

        // Trace: opening the page fetches s2 in ASC order, the default, since nothing set an
        // order. Picking s3 fetches it in ASC, and switching to DESC fetches s3 again, giving
        // three requests in total.
        assertEquals(listOf("s2" to SortOrder.ASC, "s3" to SortOrder.ASC, "s3" to SortOrder.DESC), cdpApi.seasonRequests)
        assertEquals("s3", viewModel.shownSeasonHeader().season.id)
        assertEquals(SortOrder.DESC, viewModel.shownSeasonHeader().sortOrder)
    }

    // A logged-in user's page of a series with polls has a Voting tab: with detail page voting switched on, the poll
    // service loads the page's polls into it; switched off, the tab shows its message.
    @Test
    fun votingTabListsThePagesPollsAndWithVotingOffItsMessage() {
        val app = RuntimeEnvironment.getApplication()
        val loggedIn = loggedOut.copy(userId = UserId("u1"), session = Session("t", "r", "pr1"))
        // This store answers every method with the logged-in user, so the poll service and the
        // view model both see a session.
        val user = Proxy.newProxyInstance(UserStore::class.java.classLoader, arrayOf(UserStore::class.java)) { _, _, _ -> loggedIn } as UserStore
        val poll = EliminationPoll("poll1", PollStatus.ACTIVE, emptyList(), "Who stays?", "Vote for your favourite",
            emptyList(), EliminationPollRules(5), null, "#ff0000", emptyList())
        // getProgramAssetPolls returns the one poll only for the asset id "series-1" and null for
        // any other. Every other PollApi method gets an empty LinkedHashMap.
        val pollApi = Proxy.newProxyInstance(PollApi::class.java.classLoader, arrayOf(PollApi::class.java)) { _, method, args ->
            if (method.name == "getProgramAssetPolls") listOf(poll).takeIf { args!![0] == "series-1" } else LinkedHashMap<String, Any>()
        } as PollApi
        // Every PollStore call returns null.
        val noConsumption = Proxy.newProxyInstance(PollStore::class.java.classLoader, arrayOf(PollStore::class.java)) { _, _, _ -> null } as PollStore
        // The app's remote_config_defaults XML is parsed by Firebase's DefaultsXmlParser and then
        // mapped. As a result, the two runs differ only in isMobileCdpVotingEnabled.
        val defaults = RemoteConfigMapperImpl(Gson()).mapDefaults(HashMap(DefaultsXmlParser.getDefaultsFromXml(app, se.tv4.tv4play.R.xml.remote_config_defaults)))

        // Each call builds a fresh view model, so the on and off runs share no state.
        fun votingTab(votingOn: Boolean): List<CdpPageItem> {
            val config = Proxy.newProxyInstance(RemoteConfigCache::class.java.classLoader, arrayOf(RemoteConfigCache::class.java)) { _, _, _ ->
                defaults.copy(isMobileCdpVotingEnabled = votingOn)
            } as RemoteConfigCache
            // The real PollServiceImpl runs on Dispatchers.IO, off the main looper. Idling the
            // looper alone therefore cannot wait for the polls, which is why waitFor follows.
            val viewModel = CdpViewModel(
                FakeCdpApi(series.copy(isPollFeatureEnabled = true)), unused<PanelApi>(), PollServiceImpl(pollApi, user, noConsumption, Dispatchers.IO),
                unused<FavoritesService>(), DeviceClass(app), DeviceConfig(app), config, user, unused<PollStore>(),
                unused<VoteTrackingState>(), unconstructed<TrackingManager>()
            )
            viewModel.getCdpData("series-1")
            shadowOf(Looper.getMainLooper()).idle()
            // The tab is chosen only after the page has loaded, since the Voting tab comes from
            // the loaded series.
            viewModel.selectTab(CdpPageTab.Voting)
            // The poll service loads the polls on Dispatchers.IO.
            assertTrue(waitFor {
                val items = viewModel.pageComponents.value.orEmpty()
                // The wait needs an item beyond the series header and the tabs. With voting on it
                // also needs a poll item, so an earlier non-poll item cannot end the wait.
                items.any { it !is CdpPageItem.SeriesHeaderItem && it !is CdpPageItem.TabsItem } && (!votingOn || items.any { it is CdpPageItem.EliminationPollItem })
            })
            // drop(2) assumes the series header and the tabs row come first, leaving only the
            // tab's own content.
            return viewModel.pageComponents.value!!.drop(2)
        }

        val polls = votingTab(votingOn = true)
        // One poll is served, so the tab holds exactly one EliminationPollItem, titled "Who
        // stays?".
        assertEquals(listOf("Who stays?"), polls.map { (it as CdpPageItem.EliminationPollItem).title })
        // With voting off, the tab holds exactly one item, the voting message, and no poll items.
        val message = votingTab(votingOn = false).single() as CdpPageItem.VotingMessageItem
        // The message is a string resource id, so it is resolved through the application before
        // the blank check.
        assertTrue(app.getString(message.message).isNotBlank())
    }

    // Picking another season, then reaching the list's end before that season's first page has come, shows the
    // picked season: the shown season's next page is not fetched over it.
    @Test
    fun pickedSeasonStaysWhenTheListEndIsReachedBeforeItsFirstPage() {
        // Each pending deferred gates the fetch for one (season, offset) pair. Fetches with no
        // entry return at once.
        val pages = mutableMapOf<Pair<String, Int>, CompletableDeferred<Unit>>()
        val cdpApi = object : CdpApi {
            override suspend fun fetchCdpProgram(assetId: String, includePanels: Boolean) = series

            override suspend fun fetchSeason(seasonId: String, limit: Int, offset: Int, sortOrder: SortOrder?): SeasonWithEpisodes {
                // The fetch suspends here until the test completes this deferred.
                pages[seasonId to offset]?.await()
                // Each page reports offset + 16 as its next offset. After s2's first page at
                // offset 0, loadMoreEpisodes therefore asks for s2 at offset 16.
                return SeasonWithEpisodes(seasonId, seasonId, 0, sortOrder, seasonId, SeasonContent(emptyList(), Pagination(32, offset + 16, true)))
            }
        }
        val viewModel = viewModelOn(cdpApi)
        viewModel.getCdpData("series-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("s2", viewModel.shownSeasonHeader().season.id)

        // Both gates must be in place before the calls below, or the fetches would return straight
        // away.
        val s3FirstPage = CompletableDeferred<Unit>().also { pages["s3" to 0] = it }
        val s2NextPage = CompletableDeferred<Unit>().also { pages["s2" to 16] = it }
        viewModel.sortSeasonsFor("s3")
        // This runs while s3's first page is still blocked, so the shown season, s2, asks for its
        // next page.
        viewModel.loadMoreEpisodes()
        // The gates open in reverse order: s3's page is delivered first, and the older s2 request
        // finishes after it.
        s3FirstPage.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        s2NextPage.complete(Unit)
        shadowOf(Looper.getMainLooper()).idle()

        // The late s2 page must not replace the picked season.
        assertEquals("s3", viewModel.shownSeasonHeader().season.id)
    }
}
