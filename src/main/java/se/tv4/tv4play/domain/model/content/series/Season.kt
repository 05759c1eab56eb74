package se.tv4.tv4play.domain.model.content.series

/**
 * One season of a series as listed on its detail page, before any of its episodes are fetched.
 */
interface Season {
    val id: String
    val title: String
    val numberOfEpisodes: Int
}
