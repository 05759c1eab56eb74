/*
 * Optional headline, text and image used for a contestant's confirmation and thank-you.
 */
package se.tv4.tv4play.domain.model.content.poll

data class ContestantAction(
    val headline: String?,
    val text: String?,
    val image: String?,
)
