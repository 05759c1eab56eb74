/*
 * Maps the gateway poll status to the domain status by name for the three known states; any other
 * value becomes UNKNOWN__.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.poll.PollStatus
import se.tv4.tv4play.gatewayapi.graphql.type.PollStatus as RemotePollStatus

internal fun toPollStatus(dto: RemotePollStatus): PollStatus = when (dto) {
  RemotePollStatus.ACTIVE -> PollStatus.ACTIVE
  RemotePollStatus.COMPLETE -> PollStatus.COMPLETE
  RemotePollStatus.UPCOMING -> PollStatus.UPCOMING
  else -> PollStatus.UNKNOWN__
}
