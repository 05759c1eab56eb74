/*
 * Copies the readable short text and the second count from a gateway duration into the domain
 * Duration.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.Duration
import se.tv4.tv4play.gatewayapi.graphql.fragment.Duration as DurationFragment

fun toDuration(dto: DurationFragment): Duration {
    return Duration(
        readableShort = dto.readableShort,
        seconds = dto.seconds,
    )
}
