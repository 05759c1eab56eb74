/*
 * Maps a contestant action fragment to the domain model; the image is the 1x1 source URL, or null
 * when any nested level is missing.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.poll.ContestantAction
import se.tv4.tv4play.gatewayapi.graphql.fragment.ContestantAction as ContestantActionFragment

fun ContestantActionFragment.toContestantAction(): ContestantAction {
    return ContestantAction(
        headline = headline,
        text = text,
        image = image?.action1x1?.image?.source
    )
}
