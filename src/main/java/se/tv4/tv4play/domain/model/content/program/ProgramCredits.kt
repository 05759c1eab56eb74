package se.tv4.tv4play.domain.model.content.program

import se.tv4.tv4play.domain.model.content.misc.ActorCredit
import se.tv4.tv4play.domain.model.content.misc.Credit

/**
 * The people credited for a program.
 */
interface ProgramCredits {
    val actors: List<ActorCredit>
    val directors: List<Credit>
}
