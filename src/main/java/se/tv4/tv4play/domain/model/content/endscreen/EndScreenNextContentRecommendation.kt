/*
 * Sealed root of the next-content choices, so a when over it can be exhaustive.
 */
package se.tv4.tv4play.domain.model.content.endscreen

sealed interface EndScreenNextContentRecommendation
