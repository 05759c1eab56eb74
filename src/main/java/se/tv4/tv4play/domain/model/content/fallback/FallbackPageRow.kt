/*
 * Immutable row value: a title, a drawable resource id and the row's ordered items.
 */
package se.tv4.tv4play.domain.model.content.fallback

import androidx.annotation.DrawableRes

data class FallbackPageRow(
    val title: String,
    @DrawableRes val image: Int,
    val items: List<FallbackPageRowItem>
)
