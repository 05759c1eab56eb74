/*
 * Poll time window whose start and end must both be set.
 */
package se.tv4.tv4play.domain.model.content.poll

import java.util.Calendar

data class PollLiveTrigger(
    val pollId: String,
    val start: Calendar,
    val end: Calendar,
)
