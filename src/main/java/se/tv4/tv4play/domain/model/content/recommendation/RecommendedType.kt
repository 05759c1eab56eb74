package se.tv4.tv4play.domain.model.content.recommendation

/**
 * The kind of a recommended title.
 */
enum class RecommendedType {
    MOVIE,
    SERIES,
}
