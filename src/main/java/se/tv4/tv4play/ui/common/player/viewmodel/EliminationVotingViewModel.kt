/*
 * Tracks the elimination poll option the user picked and how many votes to spend on it, both fed
 * by the poll service's state flow. Each VoteOnEliminationPoll event replaces the selection and
 * resets the count. increaseVotes and decreaseVotes keep the count between 0 and the poll's
 * maxVotesPerOption, and confirmVote sends it to the service, reloading polls if the remote call
 * fails.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class EliminationVotingViewModel(
    internal val pollService: PollService,
) : ViewModel() {
    private val mutableSelectedVote = MutableLiveState<PollUiEvent.VoteOnEliminationPoll?>(null)
    val selectedVote = mutableSelectedVote.liveData
    private val mutableVoteCount = MutableLiveState(0)
    val voteCount = mutableVoteCount.liveData

    init {
        viewModelScope.launch {
            pollService.observeState()
                .filterIsInstance<PollUiEvent.VoteOnEliminationPoll>()
                .collect {
                    mutableSelectedVote.value = it
                    // A poll allowing one vote per option starts at 1, so it can be confirmed at
                    // once; with a cap of 5 the count starts at 0.
                    mutableVoteCount.value = if (it.poll.rules.maxVotesPerOption == 1) 1 else 0
                }
        }
    }

    fun confirmVote() {
        if (mutableVoteCount.value < 1) return

        mutableSelectedVote.value?.let {
            viewModelScope.launch {
                try {
                    pollService.confirmVoteForSelectedEliminationPoll(
                        amount = mutableVoteCount.value,
                        previousNumberOfVotes = it.contestant.numberOfVotes,
                    )
                } catch (e: RemoteApiException) {
                    Timber.e(e, "Failed to confirm vote on poll")
                    pollService.loadPolls()
                }
            }
        }
    }

    fun decreaseVotes() {
        if (selectedVote.value == null) return

        if (mutableVoteCount.value > 0) {
            mutableVoteCount.value -= 1
        }
    }

    fun increaseVotes() {
        // Goes on only with a selection whose count is below its cap; with no selection the let
        // yields null, which is not true.
        if (selectedVote.value?.let { mutableVoteCount.value < it.poll.rules.maxVotesPerOption } != true) return

        mutableVoteCount.value += 1
    }
}
