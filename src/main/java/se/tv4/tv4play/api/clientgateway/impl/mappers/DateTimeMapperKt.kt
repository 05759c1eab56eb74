/*
 * Wraps a gateway date fragment in a domain DateTime and keeps its readable strings.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.gatewayapi.graphql.fragment.DateTime as DateTimeFragment

fun DateTimeFragment.toDateTime(): DateTime? {
    return DateTime(
        iso = DateTimeUtils.parseDateTime(isoString) ?: return null,
        readableDateTime = readableDateTime,
        readableDate = readableDate,
        readableDateLong = readableDateLong,
        readableDistance = readableDistance
    )
}
