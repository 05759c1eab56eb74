package se.tv4.tv4play.domain.model.content.series

/**
 * A season of a series as the content page lists it: its id and its display title.
 */
data class Season(
    val id: String,
    val title: String,
)
