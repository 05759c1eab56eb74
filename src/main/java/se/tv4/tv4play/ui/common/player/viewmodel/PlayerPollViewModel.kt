/*
 * Turns poll service events, a player clock and stored user preferences into the state of a voting
 * sidebar and a short-lived voting toaster during playback. Service events are copied into events.
 * From there, toasterState and sideBarState derive view state, together with votingOpen,
 * toasterVisible and the actions stream. startMonitorPolls collects the live triggers of an
 * asset's polls, and syncPlayerCurrentTime feeds the player time. When the player time falls
 * inside a trigger's window, the poll either opens at once or announces itself with the toaster,
 * depending on the user's stored choice. resetPolls stops both collectors and hides the sidebar
 * and toaster; startMonitorPolls calls it before starting its collectors again.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollTriggerConsumptionEntity
import se.tv4.tv4play.domain.model.content.poll.PollLiveTrigger
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber
import java.util.Calendar

class PlayerPollViewModel(
    val pollService: PollService,
    private val pollStore: PollStore,
    private val userStore: UserStore
) : ViewModel() {

    /**
     * Starts as ClosePolls, which matches none of the toaster's or sidebar's cases, so it yields
     * no accent color and Loading content.
     */
    val events = MutableLiveState<PollUiEvent>(PollUiEvent.ClosePolls)

    /**
     * With no replay and one extra slot that drops the oldest entry, tryEmit never suspends or
     * fails. An action emitted while nobody collects is lost.
     */
    val actions = MutableSharedFlow<VotingAction>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val votingOpen = MutableStateFlow(false)
    val votingOpenState: StateFlow<Boolean> = votingOpen

    private val toasterVisible = MutableStateFlow(false)

    /**
     * Set by the player screen from its orientation; the voting overlay lays out by it.
     */
    val isLandscapeState = MutableStateFlow(false)
    val isLandscape: StateFlow<Boolean> = isLandscapeState

    private val visibilityFlag = MutableStateFlow(false)
    val visibilityFlagState: StateFlow<Boolean> = visibilityFlag

    /**
     * The accent color comes from the latest event that carries a poll: survey polls use color and
     * elimination polls use accentColor. It is parsed to a color int. Other events give null, and
     * distinctUntilChanged stops a repeated color from re-emitting the state.
     */
    val toasterState = combine(
        votingOpenState,
        toasterVisible,
        events.liveData
            .asFlow()
            .map { event ->
                when (event) {
                    is PollUiEvent.SurveyVoteSuccess -> event.poll.color
                    is PollUiEvent.SelectSurveyPollOption -> event.poll.color
                    is PollUiEvent.VoteOnEliminationPoll -> event.poll.accentColor
                    is PollUiEvent.EliminationVoteSuccess -> event.poll.accentColor
                    is PollUiEvent.SelectEliminationContestantOption -> event.poll.accentColor
                    is PollUiEvent.VoteBudgetSpentOnPoll -> event.poll.accentColor
                    else -> null
                }
            }
            .map {
                it?.let { Color.parseColor(it) }
            }
            .distinctUntilChanged()
    ) { votingOpen, toasterVisible, accentColor ->
        ToasterViewState(
            visible = toasterVisible,
            closeMode = votingOpen,
            accentColor = accentColor
        )
    }

    /**
     * combine emits nothing until each source has emitted once, and actions replays nothing. So
     * this stays silent until the first action after collection starts. The latest action is kept,
     * so after ConfirmAutomaticOpen the confirm content wins over every event until another action
     * arrives.
     */
    val sideBarState = combine(
        actions,
        events.liveData.asFlow(),
        votingOpenState
    ) { action, event, votingOpen ->
        SidebarViewState(
            visible = votingOpen,
            content = when {
                action is VotingAction.ConfirmAutomaticOpen -> SidebarContent.VoteAutomaticOpenConfirm
                // A list of one poll never reaches here, because init selects that poll instead of
                // publishing the list.
                event is PollUiEvent.Polls -> if (event.polls.isEmpty()) SidebarContent.NotRunning else SidebarContent.PollsAvailable
                // An open survey the user has not voted on shows its options. A completed survey,
                // or one already voted on, shows results.
                event is PollUiEvent.SelectSurveyPollOption -> if (!event.poll.isComplete && !event.poll.hasUserVoted) SidebarContent.SurveyOptionList(event.poll.color) else SidebarContent.SurveyResultList(event.poll.color)
                event is PollUiEvent.SelectEliminationContestantOption -> if (event.poll.status != PollStatus.COMPLETE) SidebarContent.VoteContestants(event.poll.accentColor) else SidebarContent.NotRunning
                event is PollUiEvent.VoteOnEliminationPoll -> SidebarContent.EliminationVoting(event.poll.accentColor)
                event is PollUiEvent.EliminationVoteSuccess -> SidebarContent.EliminationVotingSuccess(event.poll.accentColor)
                event is PollUiEvent.SurveyVoteSuccess -> SidebarContent.SurveyResultList(event.poll.color)
                event is PollUiEvent.VoteBudgetSpentOnPoll -> SidebarContent.EliminationAllBudgetSpent(event.poll.accentColor)
                else -> SidebarContent.Loading
            }
        )
    }

    /**
     * Set while a player screen that shows polls is open.
     */
    var isPlayerActive: Boolean = false

    private var monitorJob: Job? = null
    private var clockSyncJob: Job? = null
    private var toasterHideJob: Job? = null

    private val playerTime = MutableStateFlow<Calendar?>(null)
    private var pendingToaster = false
    private val pollTriggers = MutableStateFlow<List<PollLiveTrigger>>(listOf())

    init {
        viewModelScope.launch {
            // A Polls event with exactly one poll is not shown. It selects that poll, and the
            // events that follow from the selection arrive through this same flow.
            pollService.observeState().collect { event ->
                if (event is PollUiEvent.Polls && event.polls.size == 1) {
                    pollService.selectPoll(event.polls.first().id)
                } else {
                    events.value = event
                }
            }
        }
    }

    suspend fun userNeedsToDecideUponAutomaticPollOpening() : Boolean {
        // True both when no preference is stored and when the stored choice is null.
        return pollStore.getPollPreference(userStore.user.userId.id)?.shouldOpenAutomatically == null
    }

    suspend fun shouldOpenPollAutomatic() : Boolean {
        // Only an explicit true opens polls automatically; a missing or null preference counts as
        // no.
        return pollStore.getPollPreference(userStore.user.userId.id)?.shouldOpenAutomatically == true
    }

    /**
     * Cancels and nulls all three jobs, so the null checks in startMonitorPolls launch fresh
     * collectors afterwards.
     */
    fun resetPolls() {
        pollService.clear()
        pollService.loadPolls()
        toasterVisible.value = false
        votingOpen.value = false
        toasterHideJob?.cancel()
        toasterHideJob = null
        monitorJob?.cancel()
        monitorJob = null
        clockSyncJob?.cancel()
        clockSyncJob = null
    }

    fun closeVotingSidebar() {
        viewModelScope.launch {
            // If the user has not chosen yet, the sidebar stays open and switches to the confirm
            // content instead of closing.
            if (userNeedsToDecideUponAutomaticPollOpening()) {
                actions.tryEmit(VotingAction.ConfirmAutomaticOpen)
            } else {
                pollService.loadPolls()
                toasterVisible.value = false
                votingOpen.value = false
            }
        }
    }

    fun hideToaster() {
        toasterVisible.value = false
        actions.tryEmit(VotingAction.HideVotingToaster)
        // The job is cancelled but its reference is kept; a new timer simply replaces it.
        toasterHideJob?.cancel()
    }

    fun showVoting() {
        // When no toaster is pending, a toaster already on screen is hidden, since the sidebar
        // replaces it.
        if (pendingToaster) {
            toasterVisible.value = true
        } else if (toasterVisible.value) {
            hideToaster()
        }
        actions.tryEmit(VotingAction.ShowVoting)
        votingOpen.value = true
    }


    fun startMonitorPolls(programAssetId: String) {
        Timber.d("Voting - startMonitorPolls")
        // Clears the previous asset's polls and jobs first, so triggers from an earlier program
        // cannot fire during this one.
        resetPolls()

        if (monitorJob == null) {
            monitorJob = viewModelScope.launch {
                pollService.observePoll(programAssetId).collect {state ->
                    if (state is RequestState.Success) {
                        val pollTriggers = arrayListOf<PollLiveTrigger>()
                        for (poll in state.data?.polls.orEmpty()) {
                            pollTriggers.addAll(poll.liveTriggers)
                        }
                        Timber.d("Voting - startMonitorPolls, pollTriggers: ${pollTriggers.size}")
                        this@PlayerPollViewModel.pollTriggers.tryEmit(pollTriggers)
                    }
                }
            }
        }

        Timber.d("Voting - startPoolClockSyncing()")
        if (clockSyncJob == null) {
            clockSyncJob = viewModelScope.launch {
                // Re-evaluated on every player time update and every new trigger list. A null
                // result means no trigger is active, and filterNotNull drops it.
                combine(
                    playerTime,
                    pollTriggers,
                    ::activeTrigger
                ).filterNotNull().collect {
                    // Clearing the triggers consumes the one just found. Without this, each later
                    // time tick inside the same window would fire it again, until observePoll
                    // sends a new list.
                    pollTriggers.value = listOf()

                    val isAutomaticOpenEnabled = shouldOpenPollAutomatic()
                    Timber.d("Voting - startPoolClockSyncing() isAutomaticOpenEnabled: $isAutomaticOpenEnabled, trigger: $it")
                    if (isAutomaticOpenEnabled) {
                        pollService.selectPoll(it.pollId)
                        showVoting()
                    } else if (!toasterVisible.value && !votingOpen.value) {
                        toasterVisible.value = true
                        actions.tryEmit(VotingAction.ShowVotingToaster)
                        toasterHideJob = viewModelScope.launch {
                            // The toaster hides itself after 10000 ms unless it is hidden earlier.
                            delay(10000)
                            Timber.d("Voting - timer hide toaster")
                            hideToaster()
                        }
                    }
                    // Recorded for every trigger that fires, whether it opened the sidebar, showed
                    // the toaster or did nothing visible. The trigger's start is stored as the
                    // consumption time.
                    pollStore.saveTriggerConsumption(
                        EliminationPollTriggerConsumptionEntity(
                            userId = userStore.user.userId.id,
                            pollId = it.pollId,
                            lastConsumedAt = it.start,
                        )
                    )
                }
            }
            val syncJob = clockSyncJob
            // The job clears the field only while the field still refers to it. An old job that
            // finishes after resetPolls and a relaunch therefore cannot null the new job's
            // reference.
            syncJob?.invokeOnCompletion { cause ->
                if (clockSyncJob === syncJob) clockSyncJob = null
            }
        }
    }

    // Picks the latest-started trigger per poll that is active at the given time, then the earliest of those
    private fun activeTrigger(
        calendar: Calendar?,
        triggers: List<PollLiveTrigger>
    ) = if (calendar == null) {
        null
    } else {
        // Both bounds are strict, so a time exactly at start or end is not active. Example: poll A
        // has triggers starting 10:00 and 10:05, poll B one starting 10:02, all ending 10:20. At
        // 10:06, A keeps 10:05 and B keeps 10:02, so B's trigger is returned.
        triggers
            .filter { calendar.after(it.start) && calendar.before(it.end) }
            .groupBy { it.pollId }
            .mapNotNull { it.value.maxByOrNull { it.start } }
            .sortedBy { it.start }
            .firstOrNull()
    }

    fun syncPlayerCurrentTime(timestamp: Long) {
        Timber.d("Voting - syncPlayerCurrentTime: $timestamp")
        // The timestamp is epoch milliseconds, since it is assigned to timeInMillis, and it is
        // read in GMT.
        val playerTime = DateTimeUtils.gmtCalendar.apply { timeInMillis = timestamp }
        this.playerTime.value = playerTime
    }

    /**
     * Emitted through actions. sideBarState only checks for ConfirmAutomaticOpen, and every other
     * action leaves the sidebar content to the current event.
     */
    sealed class VotingAction {
        object ShowVotingToaster : VotingAction()
        object HideVotingToaster : VotingAction()
        object ConfirmAutomaticOpen: VotingAction()
        object ShowVoting: VotingAction()
        class HideVoting: VotingAction()
    }

    data class SidebarViewState(
        val visible: Boolean = false,
        val content: SidebarContent = SidebarContent.NotRunning,
        val isLandscape: Boolean = false
    )

    /**
     * closeMode follows votingOpen. accentColor is a parsed color int, unlike the raw strings in
     * SidebarContent.
     */
    data class ToasterViewState(
        val visible: Boolean = false,
        val closeMode: Boolean = false,
        val accentColor: Int? = null
    )

    sealed class SidebarContent {
        object Loading : SidebarContent()
        object NotRunning : SidebarContent()
        data class SurveyOptionList(val accentColor: String?) : SidebarContent()
        data class SurveyResultList(val accentColor: String?) : SidebarContent()
        data class VoteContestants(val accentColor: String?) : SidebarContent()
        data class EliminationVoting(val accentColor: String?) : SidebarContent()
        data class EliminationVotingSuccess(val accentColor: String?) : SidebarContent()
        data class EliminationAllBudgetSpent(val accentColor: String?) : SidebarContent()
        object VoteAutomaticOpenConfirm : SidebarContent()
        object PollsAvailable : SidebarContent()
    }
}
