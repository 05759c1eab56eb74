package se.tv4.tv4play.ui.mobile.search

import android.app.Application
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.tv4play.api.clientgateway.SearchApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.search.impl.SearchMoreAllActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreClipsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMorePagesActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreProgramsActionImpl
import se.tv4.tv4play.services.search.impl.SearchMoreSportEventsActionImpl
import se.tv4.tv4play.services.search.model.SearchState
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.mobile.search.actions.SearchClipClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchPageClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchProgramClickAction
import se.tv4.tv4play.ui.mobile.search.actions.SearchSportEventClickAction
import se.tv4.tv4play.app.unconstructed

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun anEmptyQueryClearsTheResultsAndLoadsHistoryAndPopular() {
        val searchService = fake<SearchService> { name, _ ->
            when (name) {
                "fetchHistory" -> listOf("recent search")
                "fetchPopularPrograms" -> listOf("popular program")
                else -> null
            }
        }
        val searchApi = fake<SearchApi>()
        val trackingManager = unconstructed<TrackingManager>()
        val viewModel = SearchViewModel(
            searchService,
            SearchViewModel.SearchLoadMoreServices(
                SearchMoreAllActionImpl(searchApi),
                SearchMoreClipsActionImpl(searchApi),
                SearchMoreProgramsActionImpl(searchApi),
                SearchMoreSportEventsActionImpl(searchApi),
                SearchMorePagesActionImpl(searchApi),
            ),
            SearchViewModel.SearchClickHandlers(
                SearchProgramClickAction(searchService, trackingManager),
                SearchClipClickAction(searchService, trackingManager, unconstructed<PlayerLauncher>()),
                SearchSportEventClickAction(searchService, trackingManager),
                SearchPageClickAction(searchService, trackingManager),
            ),
            fake<UserStore> { name, _ -> if (name == "getUser") User.EMPTY else null },
            trackingManager,
        )
        viewModel.uiState.value = SearchUiState.EMPTY.copy(searchState = SearchState.EMPTY.copy(query = "old query", isError = true))

        viewModel.searchQuery.value = ""
        viewModel.searchWithDelay(0)

        val state = viewModel.uiState.value
        assertEquals(SearchState.EMPTY, state.searchState)
        assertEquals(listOf("recent search"), state.history)
        assertEquals(listOf("popular program"), state.popular)
        assertFalse(viewModel.isLoading.value)
    }
}
