/*
 * Defines the closed set of events the poll UI can receive. ClosePolls is a singleton, Disabled is
 * a stateless class with hand-written equality, and the rest are data classes. Each of those
 * carries a survey poll with an option, an elimination poll with a contestant, or the list of
 * polls.
 */
package se.tv4.tv4play.services.poll

import se.tv4.tv4play.domain.model.content.poll.ActiveContestant
import se.tv4.tv4play.domain.model.content.poll.EliminationPoll
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption

sealed class PollUiEvent {
    object ClosePolls : PollUiEvent()

    // Carries no state of its own; the background color is always 0.
    class Disabled : PollUiEvent() {
        /**
         * Every Disabled instance equals every other, so a StateFlow already holding one will not
         * emit a new one, because StateFlow drops values equal to the current one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Disabled
        }

        /**
         * A constant hash keeps hashCode consistent with equals across all instances.
         */
        override fun hashCode(): Int = 0.hashCode()

        override fun toString(): String = "Disabled(backgroundColor=0)"
    }

    data class Polls(
        val polls: List<Poll>,
    ) : PollUiEvent()

    data class VoteOnEliminationPoll(
        val poll: EliminationPoll,
        val contestant: ActiveContestant,
    ) : PollUiEvent()

    data class LoginToVoteOnEliminationPoll(
        val poll: EliminationPoll,
        val contestant: ActiveContestant,
    ) : PollUiEvent()

    /**
     * Holds the prior count and the added amount separately; their total is not stored.
     */
    data class EliminationVoteSuccess(
        val poll: EliminationPoll,
        val contestant: ActiveContestant,
        val previousNumberOfVotes: Int,
        val addNumberOfVotes: Int,
    ) : PollUiEvent()

    data class VoteBudgetSpentOnPoll(
        val poll: EliminationPoll,
        val contestant: ActiveContestant,
        val previousNumberOfVotes: Int,
    ) : PollUiEvent()

    data class SurveyVoteSuccess(
        val poll: SurveyPoll,
        val option: SurveyPollOption,
    ) : PollUiEvent()

    data class LoginToVoteOnSurveyPoll(
        val poll: SurveyPoll,
        val option: SurveyPollOption,
    ) : PollUiEvent()

    data class SelectSurveyPollOption(
        val poll: SurveyPoll,
        val selectedOption: SurveyPollOption?,
    ) : PollUiEvent()

    data class SelectEliminationContestantOption(
        val poll: EliminationPoll,
    ) : PollUiEvent()
}
