/*
 * Converts a gateway series-credits fragment into the domain SeriesCredits, mapping the actor,
 * director and host lists item by item in their original order.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.ActorCredit
import se.tv4.tv4play.domain.model.content.misc.Credit
import se.tv4.tv4play.domain.model.content.series.SeriesCredits

fun se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesCredits.toSeriesCredits(): SeriesCredits {
    return SeriesCredits(
        actors = actors
            .map {
                // Actors keep both the character name and the person name, while directors and
                // hosts below reduce to a name only.
                ActorCredit(
                    characterName = it.actorCredit.characterName,
                    name = it.actorCredit.name,
                )
            },
        directors = directors
            .map {
                Credit(
                    name = it.credit.name,
                )
            },
        hosts = hosts
            .map {
                Credit(
                    name = it.credit.name,
                )
            },
    )
}
