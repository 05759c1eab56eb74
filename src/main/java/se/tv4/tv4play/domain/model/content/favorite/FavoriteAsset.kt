/*
 * Extends a content asset with a display title and a favorite category.
 */
package se.tv4.tv4play.domain.model.content.favorite

import se.tv4.tv4play.domain.model.content.Asset

interface FavoriteAsset: Asset {
    val title: String
    val favoriteType: FavoriteType
}
