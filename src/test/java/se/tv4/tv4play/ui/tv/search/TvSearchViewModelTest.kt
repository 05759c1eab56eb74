/*
 * Tests TvSearchViewModel under Robolectric, with each collaborator faked by a JDK dynamic proxy
 * that routes every call by method name to a lambda. Before each test, the main dispatcher is
 * replaced by an unconfined test dispatcher, and it is restored after. This makes the view model's
 * coroutines start eagerly and its delays pass only on virtual time. Each test records the
 * arguments the fake search service receives and checks what the view model keeps from the
 * service's answers.
 */
package se.tv4.tv4play.ui.tv.search

import android.app.Application
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import se.tv4.tv4play.app.unconstructed

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvSearchViewModelTest {

    /**
     * Each proxy call reaches answer with the method's name and its arguments; the array is null
     * for a method without parameters. By default every method answers null.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * Main and the test scheduler share this one dispatcher, so advancing its scheduler runs the
     * view model's delayed work.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    private fun viewModelOn(searchService: SearchService): TvSearchViewModel {
        // One fake API, answering null to every call, backs all five search-more actions.
        val searchApi = fake<SearchApi>()
        return TvSearchViewModel(
            searchService,
            SearchMoreProgramsActionImpl(searchApi),
            SearchMoreSportEventsActionImpl(searchApi),
            SearchMoreClipsActionImpl(searchApi),
            SearchMorePagesActionImpl(searchApi),
            SearchMoreAllActionImpl(searchApi),
            fake<UserStore> { name, _ -> if (name == "getUser") User.EMPTY else null },
            unconstructed<TrackingManager>(),
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aNewSearchRunsUnderTheChosenFilterAndReplacesTheResults() {
        val filters = mutableListOf<SearchAssetFilter>()
        val searchService = fake<SearchService> { name, args ->
            when (name) {
                "newSearch" -> {
                    // The third argument is the filter. The answer is the first argument's state
                    // with isError set, so the assertions below show the view model keeps the
                    // state the service returns.
                    filters += args!![2] as SearchAssetFilter
                    (args[0] as SearchState).copy(isError = true)
                }
                else -> null
            }
        }
        val viewModel = viewModelOn(searchService)

        viewModel.setFilter(SearchAssetFilter.CLIPS)
        // Called with 0 where the debounce test passes 500.
        viewModel.newSearch("news", 0)

        assertEquals(listOf(SearchAssetFilter.CLIPS), filters)
        // The fake copies the state it was given, so this query must come from the state the view
        // model passed in.
        assertEquals("news", viewModel.currentState().search.query)
        assertTrue(viewModel.currentState().search.isError)
    }

    // Keys typed within the debounce search once, for the whole term (each key's delayed search ran: an older one could
    // set the results after a newer one).
    @Test
    fun keysTypedWithinTheDebounceSearchOnceForTheWholeTerm() {
        val searched = mutableListOf<String>()
        val viewModel = viewModelOn(fake { name, args ->
            if (name == "newSearch") (args!![0] as SearchState).also { searched += it.query } else null
        })

        // No virtual time passes between these calls, so each falls within the 500 ms of the one
        // before.
        listOf("l", "li", "lig").forEach { viewModel.newSearch(it, 500) }
        // Runs the pending delays on virtual time; only the search for the last term should reach
        // the service.
        dispatcher.scheduler.advanceUntilIdle()

        assertEquals(listOf("lig"), searched)
    }
}
