/*
 * Poll time window in which start or end may be absent.
 */
package se.tv4.tv4play.domain.model.content.poll

import java.util.Calendar

data class PollTrigger(
    val pollId: String,
    val start: Calendar?,
    val end: Calendar?,
)
