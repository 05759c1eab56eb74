/*
 * Converts the gateway movie credits fragment into domain credits by mapping its actor and
 * director lists.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.misc.ActorCredit
import se.tv4.tv4play.domain.model.content.misc.Credit
import se.tv4.tv4play.domain.model.content.movie.MovieCredits

/**
 * Both lists keep the fragment's order and length, and empty input gives empty lists. Actors carry
 * a character name and a name, while directors carry only a name.
 */
fun se.tv4.tv4play.gatewayapi.graphql.fragment.MovieCredits.toMovieCredits(): MovieCredits {
    val actors = actors.map { actor -> ActorCredit(characterName = actor.actorCredit.characterName, name = actor.actorCredit.name) }
    val directors = directors.map { director -> Credit(name = director.credit.name) }

    return MovieCredits(
        actors = actors,
        directors = directors,
    )
}
