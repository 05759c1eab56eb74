/*
 * Waits in init for the poll service's first elimination-poll event, then publishes that poll and
 * a 0/1 voting flag through LiveData and sends a tracking event. confirmVote later reads both
 * stored values and passes them to the service, so it does nothing until that init coroutine has
 * stored a poll.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.VotingEvent
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class EliminationVotingViewModel(
    internal val service: PollService,
    private val userStore: UserStore,
    private val pollStore: PollStore,
    private val trackingState: VoteTrackingState,
    private val trackingManager: TrackingManager
) : ViewModel() {

    /**
     * Holds the poll captured in init; it stays null until then, and confirmVote returns early
     * while it is null.
     */
    private val selectedPollState = MutableLiveState<PollUiEvent.VoteOnEliminationPoll?>(null)
    val selectedPollData: LiveData<PollUiEvent.VoteOnEliminationPoll?> = selectedPollState.liveData

    /**
     * Holds the 0/1 voting flag set in init, exposed as canVoteData and sent as the vote count in
     * confirmVote.
     */
    internal val newVoteCount = MutableLiveState(0)
    val canVoteData: LiveData<Int> = newVoteCount.liveData

    init {
        viewModelScope.launch {
            val pollStateFlow: StateFlow<PollUiEvent> = service.observeState()
            // Collecting a StateFlow with firstOrNull suspends until the first matching
            // elimination-poll event and takes only that one, so later events are not seen.
            val poll = pollStateFlow.filterIsInstance<PollUiEvent.VoteOnEliminationPoll>()
                .firstOrNull()
            // Voting is enabled (1) only when the poll is ACTIVE and the contestant has no votes yet.
            // Any other case, including no poll, gives 0.
            val canVote = if (poll != null && poll.poll.status == PollStatus.ACTIVE && poll.contestant.numberOfVotes == 0) 1 else 0
            selectedPollState.value = poll
            newVoteCount.value = canVote
            poll?.let { trackVotingDetails(it) }
        }
    }

    /**
     * The current user's stored poll preference decides votingAutoOpen, and a missing preference
     * counts as false; votingAlreadyCompleted is always false here.
     */
    private suspend fun trackVotingDetails(poll: PollUiEvent.VoteOnEliminationPoll) {
        val userId = userStore.user.userId.id
        val preference = pollStore.getPollPreference(userId)
        val openAutomatically = preference?.let { pref ->
            pref.shouldOpenAutomatically
        } ?: false
        val votingDetails = VotingEvent.VotingDetailsEvent(
            assetId = trackingState.getVote(),
            votingId = poll.poll.id,
            votingAutoOpen = openAutomatically,
            votingAlreadyCompleted = false
        )

        trackingManager.trackEvent(votingDetails)
    }

    /**
     * For example, flag 1 with a contestant at 0 votes sends (1, 0). RemoteApiException is logged
     * and swallowed so callers see no failure, while other exceptions propagate.
     */
    suspend fun confirmVote() {
        val poll = selectedPollState.value ?: return
        try {
            service.confirmVoteForSelectedEliminationPoll(newVoteCount.value, poll.contestant.numberOfVotes)
        } catch (exception: RemoteApiException) {
            Timber.e(exception, "Failed to confirm vote on poll")
        }
    }
}
