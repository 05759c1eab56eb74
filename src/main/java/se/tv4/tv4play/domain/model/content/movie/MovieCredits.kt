/*
 * Pairs a movie's actor and director credits as its ProgramCredits, with data-class equality over
 * both lists.
 */
package se.tv4.tv4play.domain.model.content.movie

import se.tv4.tv4play.domain.model.content.misc.ActorCredit
import se.tv4.tv4play.domain.model.content.misc.Credit
import se.tv4.tv4play.domain.model.content.program.ProgramCredits

public data class MovieCredits(
    override val actors: List<ActorCredit>,
    override val directors: List<Credit>
) : ProgramCredits
