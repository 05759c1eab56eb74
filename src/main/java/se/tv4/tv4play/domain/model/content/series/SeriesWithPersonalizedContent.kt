/*
 * Adds an optional suggested episode to the Series contract.
 */
package se.tv4.tv4play.domain.model.content.series

interface SeriesWithPersonalizedContent : Series {
    val suggestedEpisode: SuggestedEpisode?
}
