/*
 * Any option becomes a SurveyPollOptionWithResultsImpl through withUserVoted or withPercentage, so
 * SurveyPoll can rebuild its options with results.
 */
package se.tv4.tv4play.domain.model.content.poll

sealed interface SurveyPollOption {
    val id: String
    val text: String?
    val images: SurveyPollOptionImages?

    fun withUserVoted(userVotes: Int): SurveyPollOptionWithResultsImpl
    fun withPercentage(percentage: Int): SurveyPollOptionWithResultsImpl
}
