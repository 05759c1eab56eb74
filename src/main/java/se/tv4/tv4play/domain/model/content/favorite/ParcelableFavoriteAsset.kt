/*
 * Concrete favorite that Parcelize turns into a Parcelable, so it can travel in Android bundles
 * and intents.
 */
package se.tv4.tv4play.domain.model.content.favorite

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableFavoriteAsset(
    override val id: String,
    override val title: String,
    override val favoriteType: FavoriteType,
): FavoriteAsset, Parcelable
