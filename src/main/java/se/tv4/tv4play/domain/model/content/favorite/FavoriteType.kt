/*
 * Kinds of favorited content: a movie, a series or a clip.
 */
package se.tv4.tv4play.domain.model.content.favorite

enum class FavoriteType { MOVIE, SERIES, CLIP }
