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
    private val selectedVote = MutableLiveState<PollUiEvent.VoteOnEliminationPoll?>(null)
    val _selectedVote = selectedVote.liveData
    private val voteCount = MutableLiveState(0)
    val _voteCount = voteCount.liveData

    init {
        viewModelScope.launch {
            pollService.observeState()
                .filterIsInstance<PollUiEvent.VoteOnEliminationPoll>()
                .collect {
                    selectedVote.value = it
                    // With a single allowed vote the count starts at 1 so it can be confirmed at
                    // once. Otherwise it starts at 0 and must be raised first.
                    voteCount.value = if (it.poll.rules.maxVotesPerOption == 1) 1 else 0
                }
        }
    }

    fun confirmVote() {
        // A count of zero sends nothing.
        if (voteCount.value < 1) return

        selectedVote.value?.let {
            viewModelScope.launch {
                try {
                    pollService.confirmVoteForSelectedEliminationPoll(
                        amount = voteCount.value,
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
        // Without a selected vote the count stays unchanged, and it never goes below zero.
        if (_selectedVote.value == null) return

        if (voteCount.value > 0) {
            voteCount.value -= 1
        }
    }

    fun increaseVotes() {
        // The count rises only while a vote is selected and stays below that poll's maxVotes, so
        // it never passes the limit.
        if (_selectedVote.value?.let { voteCount.value < it.poll.rules.maxVotesPerOption } != true) return

        voteCount.value += 1
    }
}
