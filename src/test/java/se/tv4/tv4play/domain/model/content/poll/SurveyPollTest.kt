package se.tv4.tv4play.domain.model.content.poll

import org.junit.Assert.assertTrue
import org.junit.Test

class SurveyPollTest {

    // A completed poll with public results and votes shows its results list (the list showed only when no option
    // had any votes).
    @Test
    fun aCompletedPublicPollWithVotesHasResultPercentages() {
        val poll = SurveyPoll(
            id = "poll-1", status = PollStatus.COMPLETE, liveTriggers = emptyList(), vodTriggerTimes = emptyList(),
            title = "Who lit the lamp?", subtitle = null, inactiveTitle = "The vote is closed", inactiveSubtitle = null,
            resultTitle = null, resultSubtitle = null, buttonText = null, color = null, endTime = null, image = null,
            options = listOf(
                SurveyPollOptionWithResultsImpl(id = "keeper", text = "The keeper", image = null, percentage = 70, hasUserVoted = false),
                SurveyPollOptionWithResultsImpl(id = "sister", text = "The sister", image = null, percentage = 30, hasUserVoted = false),
            ),
            resultConfiguration = SurveyPollConfiguration(isResultPublic = true, isResultStatic = false),
        )
        assertTrue(poll.hasResultPercentages)
    }
}
