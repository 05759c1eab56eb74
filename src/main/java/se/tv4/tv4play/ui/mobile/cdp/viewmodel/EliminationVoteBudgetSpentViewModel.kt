/*
 * Waits for the first vote-budget-spent event from the poll service, exposes it to the UI as
 * observable state, and records a tracking event for it. The init coroutine runs in
 * viewModelScope, stores that event (or null) and then calls the tracking method. The tracking
 * method builds a voting details event from the current user's stored poll preference, the vote
 * tracking state and the poll id.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.VotingEvent
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class EliminationVoteBudgetSpentViewModel(
    internal val pollService: PollService,
    private val userStore: UserStore,
    private val pollStore: PollStore,
    private val trackingState: VoteTrackingState,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    /**
     * Starts as null, so observers see nothing until a matching event arrives. It stays null if
     * the flow ends without one.
     */
    private val spentPollState = MutableLiveState<PollUiEvent.VoteBudgetSpentOnPoll?>(null)
    val spentPoll = spentPollState.liveData

    init {
        viewModelScope.launch {
            // firstOrNull suspends until the first matching event arrives, then stops collecting,
            // so any later events are ignored.
            val state = pollService.observeState().filterIsInstance<PollUiEvent.VoteBudgetSpentOnPoll>().firstOrNull()
            spentPollState.value = state
            if (state != null) {
                trackVoteSuccess(state)
            }
        }
    }

    private suspend fun trackVoteSuccess(state: PollUiEvent.VoteBudgetSpentOnPoll) {
        val user = userStore.user
        val pollPreference = pollStore.getPollPreference(user.userId.id)
        // The auto-open flag is false when no poll preference is stored for the user. The
        // already-completed flag is always true for this event.
        val trackingEvent = VotingEvent.VotingDetailsEvent(
            assetId = trackingState.getVote(),
            votingId = state.poll.id,
            votingAutoOpen = pollPreference?.shouldOpenAutomatically ?: false,
            votingAlreadyCompleted = true,
        )
        trackingManager.trackEvent(trackingEvent)
    }
}
