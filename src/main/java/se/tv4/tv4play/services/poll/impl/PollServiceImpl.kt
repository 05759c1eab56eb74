/*
 * Keeps an in-memory list of a program's polls that observePoll refreshes every 15 seconds, and
 * publishes a PollUiEvent state flow as the user picks polls, picks options and confirms votes.
 * Each observePoll cycle fetches polls, merges cached vote counts and survey percentages, keeps
 * survey polls and active polls, drops consumed live triggers, and replaces the list through
 * updatePolls. selectPoll and selectOption set the selected ids and push the matching event. The
 * confirm methods then vote through the API, cache the returned counts and write the updated poll
 * back into the list. The list, the two caches and the selected ids are shared mutable state read
 * by every method, and the confirm methods expect selectOption to have set both ids first.
 */
package se.tv4.tv4play.services.poll.impl

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import se.tv4.tv4play.api.clientgateway.PollApi
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.poll.ActiveContestant
import se.tv4.tv4play.domain.model.content.poll.EliminationPoll
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.domain.model.content.poll.PollLiveTrigger
import se.tv4.tv4play.domain.model.content.poll.PollResult
import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.domain.model.content.poll.PollVotes
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.services.poll.PollsState
import se.tv4.tv4play.services.util.RequestState
import timber.log.Timber

/**
 * coroutineContext is the context both confirm methods switch to and the one observePoll's flow
 * runs on, while the selection methods, loadPolls and clear run on the caller's thread and touch
 * the same collections.
 */
class PollServiceImpl(
    private val pollApi: PollApi,
    private val userStore: UserStore,
    private val pollStore: PollStore,
    private val coroutineContext: CoroutineContext
) : PollService {

    /**
     * Mutated in place by updatePolls and the confirm methods, and getState and loadPolls hand
     * this same list object to PollsState and PollUiEvent.Polls.
     */
    private val polls: MutableList<Poll> = mutableListOf()

    /**
     * Caches keyed by poll id. observePoll fetches only ids that are not yet present, so an entry
     * is replaced only by a confirm call's API response or dropped by clear.
     */
    private val votesByPollId: MutableMap<String, PollVotes> = mutableMapOf()
    private val resultsByPollId: MutableMap<String, PollResult> = mutableMapOf()

    /**
     * Both ids null means nothing is selected, and loadPolls and clear reset both together.
     */
    private var selectedPollId: String? = null
    private var selectedOptionId: String? = null

    /**
     * Starts as Disabled, and observeState exposes it through the read-only state view.
     */
    private val uiStateFlow: MutableStateFlow<PollUiEvent> = MutableStateFlow(PollUiEvent.Disabled())
    private val state: StateFlow<PollUiEvent> = uiStateFlow

    /**
     * Throws RemoteApiException before any API call unless selectOption left an EliminationPoll
     * selected with an ActiveContestant option. With amount 3 and previousNumberOfVotes 5, the
     * event carries 5 and 3 without adding them, and it holds the poll as it was before the new
     * counts.
     */
    override suspend fun confirmVoteForSelectedEliminationPoll(amount: Int, previousNumberOfVotes: Int) {
        withContext(coroutineContext) {
            val selectedPoll = getSelectedPoll() as? EliminationPoll
            // The contestant is resolved from selectedOptionId. If the option is missing or its
            // contestant is not an ActiveContestant, the check below throws.
            val contestant = (getSelectedPoll() as? EliminationPoll)?.options?.find { it.id == selectedOptionId }?.contestant as? ActiveContestant

            if (contestant == null || selectedPoll == null) {
                throw RemoteApiException("No poll or contestant found.")
            }

            val selectedPollId = selectedPollId ?: throw RemoteApiException("Selected poll ID is null")
            val selectedOptionId = selectedOptionId ?: throw RemoteApiException("Selected option ID is null")

            val votes = pollApi.voteOnPoll(selectedPollId, selectedOptionId, amount)
            // Stored under the poll id from the response, so later observePoll cycles reuse these
            // counts instead of fetching them.
            votesByPollId[votes.pollId] = votes

            // The index is looked up in the list as it is after the API call. If an observePoll
            // cycle replaced the list and dropped this poll, the index is -1 and nothing is
            // written.
            val activePollIndex = getState().polls.indexOfFirst { it.id == selectedPoll.id }
            if (activePollIndex >= 0) polls[activePollIndex] = selectedPoll.withVoteCounts(votes.noOfVotesByOptionId)

            // previousNumberOfVotes is the contestant's vote count before this vote, amount the votes added.
            uiStateFlow.value = PollUiEvent.EliminationVoteSuccess(
                poll = selectedPoll,
                contestant = contestant,
                previousNumberOfVotes = previousNumberOfVotes,
                addNumberOfVotes = amount
            )
        }
    }

    /**
     * selectedPollId is set first so getSelectedPoll can find the poll. If the option is unknown,
     * the method returns with the new poll id set and selectedOptionId unchanged.
     */
    override fun selectOption(pollId: String, optionId: String) {
        selectedPollId = pollId
        val selectedPoll = getSelectedPoll()

        if (selectedPoll is EliminationPoll) {
            // This means the user has selected a contestant in an elimination poll
            val contestant =
                selectedPoll.options.find { it.id == optionId }?.contestant as? ActiveContestant
            if (contestant == null) {
                Timber.w("Could not find contestant $optionId in poll ${selectedPoll.id}")
                return
            }
            selectedOptionId = optionId
            // Login is checked before the budget. With maxVotesPerOption 10, a contestant at 10
            // votes gives VoteBudgetSpentOnPoll and one at 9 gives VoteOnEliminationPoll.
            uiStateFlow.value = if (!userStore.user.isLoggedIn()) {
                PollUiEvent.LoginToVoteOnEliminationPoll(
                    poll = selectedPoll,
                    contestant = contestant
                )
            } else if (selectedPoll.rules.maxVotesPerOption <= contestant.numberOfVotes) {
                PollUiEvent.VoteBudgetSpentOnPoll(
                    poll = selectedPoll,
                    contestant = contestant,
                    previousNumberOfVotes = contestant.numberOfVotes
                )
            } else {
                PollUiEvent.VoteOnEliminationPoll(
                    poll = selectedPoll,
                    contestant = contestant
                )
            }
        } else if (selectedPoll is SurveyPoll) {
            val option = selectedPoll.options.find { it.id == optionId }
            val surveyPollId = selectedPoll.id

            if (option == null) {
                Timber.w("Could not find option $optionId in poll $surveyPollId")
                return
            }

            // selectedPollId was just set to pollId and the poll was found by it, so this tests
            // whether optionId was already selected. A repeat tap goes through loadPolls, which
            // resets the selection only when hasPendingVote is false.
            if (selectedPollId == surveyPollId && selectedOptionId == optionId) {
                loadPolls()
                return
            }
            when (userStore.user.isLoggedIn()) {
                true -> {
                    selectedOptionId = optionId
                    uiStateFlow.value = PollUiEvent.SelectSurveyPollOption(
                        poll = selectedPoll,
                        selectedOption = option
                    )
                }

                false -> {
                    // Clearing both ids makes a later confirmVoteForSelectedSurveyPoll return
                    // early instead of voting.
                    selectedPollId = null
                    selectedOptionId = null
                    uiStateFlow.value = PollUiEvent.LoginToVoteOnSurveyPoll(
                        poll = selectedPoll,
                        option = option
                    )
                }
            }

        } else {
            Timber.w("Could not find poll $pollId")
        }
    }

    /**
     * Only the poll id changes, and selectedOptionId keeps whatever value it had.
     */
    override fun selectPoll(pollId: String) {
        selectedPollId = pollId
        val selectedPoll = getSelectedPoll()
        if (selectedPoll is EliminationPoll) {
            uiStateFlow.value = PollUiEvent.SelectEliminationContestantOption(
                poll = selectedPoll
            )
        } else if (selectedPoll is SurveyPoll) {
            uiStateFlow.value = PollUiEvent.SelectSurveyPollOption(
                poll = selectedPoll,
                selectedOption = null
            )
        } else {
            Timber.w("Could not find poll $pollId")
        }

    }

    /**
     * Unlike the elimination variant, a mismatch with the current selection or a missing poll or
     * option returns silently, with no event and no exception.
     */
    override suspend fun confirmVoteForSelectedSurveyPoll(pollId: String, optionId: String) {
        withContext(coroutineContext) {
            if (selectedPollId != pollId || selectedOptionId != optionId) return@withContext

            val selectedPol = getSelectedPoll() as? SurveyPoll
            val selectedOption = (getSelectedPoll() as? SurveyPoll)?.options?.find { it.id == selectedOptionId }

            if (selectedPol == null || selectedOption == null) return@withContext

            val selectedPollId = selectedPollId ?: throw RemoteApiException("Selected poll ID is null")
            val selectedOptionId = selectedOption.id

            // Submit vote to the selected poll
            val votes = pollApi.voteOnPoll(selectedPollId, selectedOptionId, 1)
            this@PollServiceImpl.votesByPollId[votes.pollId] = votes

            // Create an updated object of the selected poll
            val updatedSelectedPoll =
                selectedPol.withVoteCounts(votes.noOfVotesByOptionId) as SurveyPoll

            // Fetch the percentage of the votes per option and apply it when the poll shows results
            val selectedPollWithUpdatedVotesAndPercentage = if (selectedPol.showResults) {
                // Fetches results for this poll only and overwrites its cached entry. If the
                // response is {a:60, b:40}, option c gets 0.
                val results = pollApi.fetchSurveyPollResults(listOf(selectedPol.id))
                this@PollServiceImpl.resultsByPollId.putAll(results)
                val percentageResults = results[selectedPol.id]?.percentageByOptionId ?: emptyMap()
                val optionsWithPercentage =
                    updatedSelectedPoll.options.map { it.withPercentage(percentageResults[it.id] ?: 0) }
                updatedSelectedPoll.copy(options = optionsWithPercentage)
            } else {
                updatedSelectedPoll
            }

            // Finds the index of the selected poll
            val selectPolIndex = getState().polls.indexOfFirst { it.id == selectedPol.id }

            // replace polls with the updated selected poll
            if (selectPolIndex >= 0) polls[selectPolIndex] = selectedPollWithUpdatedVotesAndPercentage

            uiStateFlow.value = PollUiEvent.SurveyVoteSuccess(selectedPollWithUpdatedVotesAndPercentage, selectedOption)
        }
    }

    /**
     * Re-emits the selection event for the current poll from the cached list without any network
     * request, and only logs a warning when nothing is selected.
     */
    override fun refreshPolls() {
        val selectedPollId = selectedPollId
        if (selectedPollId != null) {
            selectPoll(selectedPollId)
        } else {
            Timber.w("Could not return to poll")
        }
    }

    /**
     * Skipped entirely while hasPendingVote is true. Otherwise it emits Disabled and then, 100 ms
     * later, Polls. The Disabled step means the Polls value differs from the previous one, so
     * StateFlow does not swallow it as an equal value. Without a Looper on the calling thread, no
     * Polls event follows and the state stays Disabled.
     */
    override fun loadPolls() {
        val shouldLoad = !hasPendingVote()

        if (shouldLoad) {
            selectedPollId = null
            selectedOptionId = null
            uiStateFlow.value = PollUiEvent.Disabled()
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                    uiStateFlow.value = PollUiEvent.Polls(
                        polls = polls
                    )
                }, 100L)
            }
        }
    }

    override fun hasPendingVote(): Boolean {
        // True for a list of two or more polls while Polls is shown, for a single poll while its
        // option screen is shown, or for no polls at all. For example, three polls with
        // SelectSurveyPollOption showing returns false, so loadPolls resets the selection.
        return (polls.size > 1 && uiStateFlow.value is PollUiEvent.Polls) ||
                (polls.size == 1 && (uiStateFlow.value is PollUiEvent.SelectEliminationContestantOption || uiStateFlow.value is PollUiEvent.SelectSurveyPollOption)) ||
                polls.size == 0
    }

    /**
     * Empties every piece of shared state, so the next observePoll cycle refetches all votes and
     * results.
     */
    override fun clear() {
        selectedPollId = null
        selectedOptionId = null
        polls.clear()
        votesByPollId.clear()
        resultsByPollId.clear()
        uiStateFlow.value = PollUiEvent.Disabled()
    }

    /**
     * A cold flow in which each collector runs its own loop until cancelled. A RemoteApiException
     * from the poll fetch or the survey results fetch turns that cycle into a Failure and the loop
     * retries. A failed elimination votes fetch is only logged, and the cycle continues with the
     * cached counts. distinctUntilChanged drops repeated identical states.
     */
    override fun observePoll(programId: String): Flow<RequestState<PollsState>> {
        return flow {
            while (currentCoroutineContext().isActive) {
                try {
                    val allPolls =
                        pollApi.getProgramAssetPolls(programId).let { polls ->
                            if (userStore.user.isLoggedIn()) {
                                val pollIds = polls.map { it.id }
                                // Only ids without cached counts are requested. When the user is
                                // logged out, only counts cached by earlier cycles or votes are
                                // applied.
                                val pollIdsForMissingVotes =
                                    pollIds.filter { !votesByPollId.containsKey(it) }
                                try {
                                    votesByPollId.putAll(pollApi.fetchEliminationPollVotes(pollIdsForMissingVotes))
                                } catch (e: RemoteApiException) {
                                    Timber.e(e, "Failed to update polls with votes $pollIdsForMissingVotes")
                                }

                                val pollIdsWithShownResults = polls.filterIsInstance<SurveyPoll>().filter { it.showResults }.map { it.id }
                                val pollIdsForMissingResults = pollIdsWithShownResults.filter { !resultsByPollId.containsKey(it) }
                                resultsByPollId.putAll(pollApi.fetchSurveyPollResults(pollIdsForMissingResults))
                            }

                            // Polls with no cached counts are passed an empty map. Percentages are
                            // applied only to survey polls that show results and have a cached
                            // entry, with 0 for any option the entry lacks.
                            polls.map { poll ->
                                poll.withVoteCounts(votesByPollId[poll.id]?.noOfVotesByOptionId ?: emptyMap()).let { updated ->
                                    val percentages = resultsByPollId[poll.id]?.percentageByOptionId
                                    if (updated is SurveyPoll && updated.showResults && percentages != null) {
                                        updated.copy(options = updated.options.map { it.withPercentage(percentages[it.id] ?: 0) })
                                    } else {
                                        updated
                                    }
                                }
                            }
                        }

                    // Survey polls (whose results were fetched above) and active elimination polls
                    // are kept and stored. Live triggers at or before the stored lastConsumedAt are
                    // dropped.
                    allPolls
                        .filter { it is SurveyPoll || it.status == PollStatus.ACTIVE }
                        .map { it.withLiveTriggers(removeExpiredPollTriggers(it)) }
                        .also(::updatePolls)
                        .let { PollsState(polls = it, selectedPollId = this@PollServiceImpl.selectedPollId, selectedPollOptionId = selectedOptionId) }
                        .let { emit(RequestState.Success(it)) }
                } catch (e: RemoteApiException) {
                    emit(RequestState.Failure("Failed to monitor polls", e))
                }
                // The 15000 ms wait starts after the cycle finishes, so the period is the fetch
                // time plus 15 seconds.
                delay(15000L)
            }
        }.distinctUntilChanged().flowOn(coroutineContext)
    }

    /**
     * Built from the current fields on each call, and polls is the live list rather than a
     * snapshot.
     */
    override fun getState(): PollsState {
        return PollsState(
            selectedPollId = selectedPollId,
            polls = polls,
            selectedPollOptionId = selectedOptionId
        )
    }

    override fun observeState(): StateFlow<PollUiEvent> {
        return state
    }

    /**
     * Gets the selected poll from the list of polls.
     * @return The selected poll, or null if not found.
     */
    private fun getSelectedPoll() = polls.find { it.id == selectedPollId }

    /**
     * Keeps triggers that start strictly after lastConsumedAt. With lastConsumedAt 100 and
     * triggers starting at 90, 100 and 110, only the 110 trigger remains. When no consumption is
     * stored, every trigger is kept.
     */
    private suspend fun removeExpiredPollTriggers(poll: Poll): List<PollLiveTrigger> {
        // remove live triggers that have been consumed
        val triggers = poll.liveTriggers
        val lastConsumedAt = pollStore.getTriggerConsumption(userStore.user.userId.id, poll.id)?.lastConsumedAt
        return if (lastConsumedAt != null) {
            triggers.filter { it.start > lastConsumedAt }
        } else {
            triggers
        }
    }

    /**
     * The contents are replaced in place. Polls is emitted only when nothing is selected or the
     * selected poll has vanished from the list; in that case selectedPollId stays set. Otherwise
     * the current selection event stays up while the list under it changes.
     */
    private fun updatePolls(list: List<Poll>) {
        this.polls.clear()
        this.polls.addAll(list)

        val selectedPoll = list.firstOrNull { it.id == selectedPollId }
        if (selectedPollId == null || selectedPoll == null) {
            uiStateFlow.value = PollUiEvent.Polls(
                polls = list
            )
        }
    }
}
