/*
 * One entry in a row: only the drawable resource id is required, and every other field defaults to
 * null.
 */
package se.tv4.tv4play.domain.model.content.fallback

import androidx.annotation.DrawableRes

data class FallbackPageRowItem(
    val title: String? = null,
    val description: String? = null,
    @DrawableRes val image: Int,
    val encoder: String? = null
)
