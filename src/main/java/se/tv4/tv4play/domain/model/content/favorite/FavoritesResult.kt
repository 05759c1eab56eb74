/*
 * One page of favorites, with a flag, an optional next offset and the total count for paging.
 */
package se.tv4.tv4play.domain.model.content.favorite

data class FavoritesResult(
    val items: List<FavoriteAsset>,
    val hasMore: Boolean,
    val nextOffset: Int?,
    val totalCount: Int,
)
