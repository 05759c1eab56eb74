/*
 * Holds the people credited on a series: actors and directors satisfy ProgramCredits, while hosts
 * exist only on this type.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.misc.ActorCredit
import se.tv4.tv4play.domain.model.content.misc.Credit
import se.tv4.tv4play.domain.model.content.program.ProgramCredits

data class SeriesCredits(
    override val actors: List<ActorCredit>,
    override val directors: List<Credit>,
    val hosts: List<Credit>
) : ProgramCredits
