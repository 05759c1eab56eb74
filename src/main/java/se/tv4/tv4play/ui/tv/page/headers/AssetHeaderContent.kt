/*
 * Holds the text, optional label settings and optional logo location that the asset header shows
 * for one asset.
 */
package se.tv4.tv4play.ui.tv.page.headers

import androidx.compose.runtime.internal.StabilityInferred
import se.tv4.tv4play.ui.common.widgets.labels.TV4LabelParams

@StabilityInferred(parameters = 0)
data class AssetHeaderContent(
    val title: String,
    val description: String,
    val genres: String,
    val labelParams: TV4LabelParams?,
    val brandedLogo: String?,
)
