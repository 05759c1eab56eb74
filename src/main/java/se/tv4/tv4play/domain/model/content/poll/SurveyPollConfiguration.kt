/*
 * Result flags; SurveyPoll derives showResults and its view states from isResultPublic.
 */
package se.tv4.tv4play.domain.model.content.poll

data class SurveyPollConfiguration(
    val isResultPublic: Boolean,
    val isResultStatic: Boolean,
)
