package se.tv4.tv4play.services.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.tv4play.domain.model.content.poll.Poll

interface PollService {

    fun getState(): PollsState

    fun hasPendingVote(): Boolean

    fun observeState(): StateFlow<PollUiEvent>

    fun observePoll(pollId: String): Flow<Poll>

    fun loadPolls()

    fun clear()

    /**
     * Failure is returned inside the Result rather than thrown, so callers must check it.
     */
    suspend fun submitVote(optionId: String, optionType: String): Result<Unit>

    fun refreshPolls()

    /**
     * Returns one page of polls for the given page and limit instead of updating the observed
     * state.
     */
    suspend fun fetchPollsPage(page: Int, limit: Int): Result<List<Poll>>

    fun selectPoll(pollId: String)

    fun selectOption(pollId: String, optionId: String)
}
