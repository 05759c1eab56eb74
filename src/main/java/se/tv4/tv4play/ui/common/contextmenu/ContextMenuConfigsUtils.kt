/*
 * Builds context-menu data from content models. It creates an asset-details text config only when
 * both the duration and the time give readable text. It also makes a parcelable copy of a favorite
 * asset that keeps only its id, title and favorite type.
 */
package se.tv4.tv4play.ui.common.contextmenu

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.favorite.ParcelableFavoriteAsset
import se.tv4.tv4play.domain.model.content.misc.DateTime
import se.tv4.tv4play.domain.model.content.misc.Duration

internal fun createAssetDetailsConfig(
    duration: Duration?,
    time: DateTime?,
): ContextMenuConfig.TextsConfig.AssetDetailsConfig? {
    return if (duration != null && time != null) {
        // If either readable form is null, the whole result is null.
        duration.readableShort?.let { duration ->
            time.readableDateTime?.let { dateTime ->
                ContextMenuConfig.TextsConfig.AssetDetailsConfig(duration, dateTime)
            }
        }
    } else {
        null
    }
}

internal fun toParcelableFavoriteAsset(asset: FavoriteAsset): ParcelableFavoriteAsset {
    return ParcelableFavoriteAsset(
        id = asset.id,
        title = asset.title,
        favoriteType = asset.favoriteType
    )
}
