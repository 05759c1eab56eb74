package se.tv4.tv4play.api.clientgateway.impl.mappers

import java.util.Calendar
import se.tv4.tv4play.domain.model.content.poll.PollLiveTrigger
import se.tv4.tv4play.domain.util.DateTimeUtils

/**
 * Creates a [PollLiveTrigger] instance from the duration time, timestamp and id for the given [se.tv4.tv4play.domain.model.content.poll.Poll]
 * This is done only if the values are available
 */
fun toPollLiveTrigger(
  durationMillis: Int,
  timestamp: String,
  pollId: String
): PollLiveTrigger? {
  // A blank timestamp, or one that parses with neither format, yields null and so no trigger.
  val date =
    timestamp.takeIf(String::isNotBlank)?.let { nonBlankTimestamp ->
      DateTimeUtils.parseDateTime(nonBlankTimestamp)?.time
    }
  val startTimeCalendar: Calendar? = date?.let {
    // The same calendar source is used for the start and end times, so whether they end up as
    // distinct objects depends on gmtCalendar.
    DateTimeUtils.gmtCalendar.apply {
      timeInMillis = it.time
    }
  }

  return startTimeCalendar?.let {
    val endTimeCalendar = DateTimeUtils.gmtCalendar.apply {
      timeInMillis = startTimeCalendar.timeInMillis
      // The end time is the start plus durationMillis; for example, a start of 12:00:00 with 30000
      // gives 12:00:30. A negative duration puts the end before the start.
      add(Calendar.MILLISECOND, durationMillis)
    }

    PollLiveTrigger(
      pollId = pollId,
      start = startTimeCalendar,
      end = endTimeCalendar
    )
  }
}
