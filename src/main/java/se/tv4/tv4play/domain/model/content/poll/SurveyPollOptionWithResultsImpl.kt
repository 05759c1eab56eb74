/*
 * Option carrying results; each with-method copies it, keeping the other result field as it was.
 */
package se.tv4.tv4play.domain.model.content.poll

data class SurveyPollOptionWithResultsImpl(
    override val id: String,
    override val text: String?,
    val image: SurveyPollOptionImages?,
    override val percentage: Int,
    override val hasUserVoted: Boolean,
) : SurveyPollOptionWithResults {
    override val images: SurveyPollOptionImages? get() = image

    /**
     * Reapplying counts can clear a vote: a count of 0 sets hasUserVoted to false.
     */
    override fun withUserVoted(userVotes: Int) = copy(hasUserVoted = userVotes > 0)
    override fun withPercentage(percentage: Int) = copy(percentage = percentage)
}
