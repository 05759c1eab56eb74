/*
 * Wraps the poll's main4x3 image, which SurveyPoll holds as nullable.
 */
package se.tv4.tv4play.domain.model.content.poll

import se.tv4.tv4play.domain.model.content.misc.ImageImpl

data class SurveyPollImages(
    val main4x3: ImageImpl,
)
