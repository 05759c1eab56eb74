/*
 * Poll window with the same shape as PollTrigger: start and end are nullable.
 */
package se.tv4.tv4play.domain.model.content.poll

import java.util.Calendar

data class PollVodTrigger(
    val pollId: String,
    val start: Calendar?,
    val end: Calendar?,
)
