/*
 * Checks that PollsViewModel exposes only PollUiEvent.Polls values and keeps the last one. A stub
 * PollService returns a test-owned MutableStateFlow from observeState, and the test pushes events
 * into that flow. The main dispatcher is swapped for an unconfined test dispatcher, so coroutines
 * started on it run eagerly and see each value as it is set. Otherwise StateFlow conflation could
 * skip the Polls value before ClosePolls replaces it.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.services.poll.PollsState
import se.tv4.tv4play.services.util.RequestState

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollsViewModelTest {

    /**
     * Starts at Disabled. A new collector gets this current value first, and it must not fill the
     * polls.
     */
    private val events = MutableStateFlow<PollUiEvent>(PollUiEvent.Disabled())

    /**
     * Only observeState returns live data. observePoll throws, so a view model that called it
     * would fail the test; the other methods do nothing.
     */
    private val pollService = object : PollService {
        override fun getState() = PollsState()
        override fun hasPendingVote() = false
        override fun observeState(): StateFlow<PollUiEvent> = events
        override fun observePoll(programId: String): Flow<RequestState<PollsState>> = throw UnsupportedOperationException()
        override fun loadPolls() = Unit
        override fun clear() = Unit
        override suspend fun confirmVoteForSelectedSurveyPoll(pollId: String, optionId: String) = Unit
        override fun refreshPolls() = Unit
        override suspend fun confirmVoteForSelectedEliminationPoll(amount: Int, previousNumberOfVotes: Int) = Unit
        override fun selectPoll(pollId: String) = Unit
        override fun selectOption(pollId: String, optionId: String) = Unit
    }

    @Before
    fun setUp() {
        // Must run before the view model is built in each test, so that work it starts on Main
        // uses this dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        // Restores the real main dispatcher so later tests in the same process are unaffected.
        Dispatchers.resetMain()
    }

    @Test
    fun onlyPollsEventsReachThePollsAndTheLastOneStays() {
        val viewModel = PollsViewModel(pollService)
        // Null even though Disabled is already the flow's value.
        assertNull(viewModel.polls.value)

        val polls = PollUiEvent.Polls(emptyList())
        events.value = polls
        // ClosePolls is not a Polls event, so the view model must ignore it rather than clear the
        // value.
        events.value = PollUiEvent.ClosePolls

        // Compared with equals, so the value the view model keeps must equal the Polls event that
        // was sent.
        assertEquals(polls, viewModel.polls.value)
    }
}
