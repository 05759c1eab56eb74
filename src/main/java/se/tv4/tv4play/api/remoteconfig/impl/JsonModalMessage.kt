/*
 * Plain data for a modal message; @Keep stops shrinking from removing or renaming its properties.
 */
package se.tv4.tv4play.api.remoteconfig.impl

import androidx.annotation.Keep

@Keep
data class JsonModalMessage(
    val date: String,
    val message: String,
    val url: String,
    val isBlocking: Boolean,
    val appliesToNonGoogleDevice: Boolean,
)
