/*
 * Wraps one next-content choice for the end screen, which may be null.
 */
package se.tv4.tv4play.domain.model.content.endscreen

data class EndScreenRecommendation(
    val nextContent: EndScreenNextContentRecommendation?,
)
