/*
 * Declares the poll service contract: synchronous reads of PollsState, a StateFlow of UI events, a
 * per-program flow of request states, and calls that load, refresh, clear, select and vote.
 */
package se.tv4.tv4play.services.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.tv4play.services.util.RequestState

interface PollService {

    fun getState(): PollsState

    fun hasPendingVote(): Boolean

    fun observeState(): StateFlow<PollUiEvent>

    fun observePoll(programId: String): Flow<RequestState<PollsState>>

    fun loadPolls()

    fun clear()

    suspend fun confirmVoteForSelectedSurveyPoll(pollId: String, optionId: String)

    fun refreshPolls()

    suspend fun confirmVoteForSelectedEliminationPoll(amount: Int, previousNumberOfVotes: Int)

    fun selectPoll(pollId: String)

    fun selectOption(pollId: String, optionId: String)
}
