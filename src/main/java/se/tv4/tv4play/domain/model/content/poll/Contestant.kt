/*
 * Display fields shared by plain and active contestants alike.
 */
package se.tv4.tv4play.domain.model.content.poll

interface Contestant {

    val name: String
    val shortName: String
    val avatar: String
    val confirmation: ContestantAction
    val thankYou: ContestantAction
}
