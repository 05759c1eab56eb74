package se.tv4.tv4play.domain.model.content.poll

data class SurveyPoll(
    override val id: String,
    override val status: PollStatus,
    override val liveTriggers: List<PollLiveTrigger>,
    val vodTriggerTimes: List<Double>,
    override val title: String,
    val subtitle: String?,
    val inactiveTitle: String,
    val inactiveSubtitle: String?,
    val resultTitle: String?,
    val resultSubtitle: String?,
    val buttonText: String?,
    val color: String?,
    val endTime: String?,
    val image: SurveyPollImages?,
    val options: List<SurveyPollOption>,
    val resultConfiguration: SurveyPollConfiguration,
) : Poll {
    /**
     * Derived once in init from options, status and resultConfiguration, so copy() recomputes
     * them.
     */
    val hasUserVoted: Boolean
    val showResults: Boolean
    val isVotingActive: Boolean
    val isComplete: Boolean
    val isCompleteNotPublic: Boolean
    val hasResultPercentages: Boolean

    init {
        this.hasUserVoted = options.any { it is SurveyPollOptionWithResults && it.hasUserVoted }
        this.showResults = this.resultConfiguration.isResultPublic && (this.hasUserVoted || this.status == PollStatus.COMPLETE)
        // Read only by the result screens, where, like isCompleteNotPublic, it picks the view of a
        // poll whose results are not public; an ACTIVE public poll takes the results view. Voting
        // itself is gated on status alone.
        this.isVotingActive = this.status == PollStatus.ACTIVE && !this.resultConfiguration.isResultPublic
        this.isComplete = this.status == PollStatus.COMPLETE
        this.isCompleteNotPublic = this.isComplete && !this.resultConfiguration.isResultPublic
        // True for a completed public poll where some option carries a positive percentage.
        this.hasResultPercentages = this.status == PollStatus.COMPLETE && this.resultConfiguration.isResultPublic && options.any { it is SurveyPollOptionWithResults && it.percentage > 0 }
    }

    override fun withLiveTriggers(validTriggers: List<PollLiveTrigger>): Poll = copy(liveTriggers = validTriggers)

    /**
     * Options absent from the map count as zero votes, which clears hasUserVoted on every option.
     */
    override fun withVoteCounts(noOfVotesByOptionId: Map<String, Int>): Poll {
        // Every option becomes a with-results variant; plain options start at percentage 0.
        val options = options.map { option ->
            option.withUserVoted(noOfVotesByOptionId[option.id] ?: 0)
        }

        return copy(options = options)
    }
}
