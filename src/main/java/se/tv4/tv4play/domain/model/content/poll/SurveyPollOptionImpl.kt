/*
 * Plain option holding no results; images forwards the stored image field.
 */
package se.tv4.tv4play.domain.model.content.poll

data class SurveyPollOptionImpl(
    override val id: String,
    override val text: String?,
    val image: SurveyPollOptionImages?,
) : SurveyPollOption {
    override val images: SurveyPollOptionImages? get() = image

    /**
     * Percentage starts at 0; a count of 3 marks the option as voted, while 0 does not.
     */
    override fun withUserVoted(userVotes: Int) = SurveyPollOptionWithResultsImpl(id, text, image, 0, userVotes > 0)
    override fun withPercentage(percentage: Int) = SurveyPollOptionWithResultsImpl(id, text, image, percentage, false)
}
