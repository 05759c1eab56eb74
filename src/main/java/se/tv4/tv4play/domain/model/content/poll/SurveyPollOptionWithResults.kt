/*
 * Adds percentage and hasUserVoted, which SurveyPoll reads after checking each option's type.
 */
package se.tv4.tv4play.domain.model.content.poll

sealed interface SurveyPollOptionWithResults : SurveyPollOption {
    val percentage: Int
    val hasUserVoted: Boolean
}
