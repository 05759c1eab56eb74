/*
 * Contestant with display fields only; it has no option id or vote count.
 */
package se.tv4.tv4play.domain.model.content.poll

data class ContestantImpl(
    override val name: String,
    override val shortName: String,
    override val avatar: String,
    override val confirmation: ContestantAction,
    override val thankYou: ContestantAction,
) : Contestant
