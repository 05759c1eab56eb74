/*
 * Wraps an option's option1x1 image, exposed as SurveyPollOption.images.
 */
package se.tv4.tv4play.domain.model.content.poll

import se.tv4.tv4play.domain.model.content.misc.ImageImpl

data class SurveyPollOptionImages(
    val option1x1: ImageImpl,
)
