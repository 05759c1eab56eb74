/*
 * Cast entry pairing a performer's name with a character name, which may be missing.
 */
package se.tv4.tv4play.domain.model.content.misc

data class ActorCredit(
    val characterName: String?,
    val name: String,
)
