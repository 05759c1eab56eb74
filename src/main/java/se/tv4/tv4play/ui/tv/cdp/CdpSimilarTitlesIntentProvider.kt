/*
 * Two providers reading the similar-titles activity's launch intent. One returns the required
 * program asset id as Any, and the other returns the background color as an Int.
 */
package se.tv4.tv4play.ui.tv.cdp

import androidx.core.content.ContextCompat
import se.tv4.tv4playtab.R

internal class CdpSimilarTitlesIntentProvider(
  private val activity: CdpSimilarTitlesActivity
) : () -> Any {

  override fun invoke(): Any {
    val intentObject: Any

    val programAssetId = activity.intent.getStringExtra("PROGRAM_ASSET_ID")

    // A start without PROGRAM_ASSET_ID is rejected with IllegalArgumentException.
    if (programAssetId != null) {
      intentObject = programAssetId
    } else {
      throw IllegalArgumentException("Starting with videoId is not supported")
    }

    return intentObject
  }
}

internal class CdpBackgroundColorIntentProvider(
  private val activity: CdpSimilarTitlesActivity
) : () -> Int {

  override fun invoke(): Int {
    // When the BACKGROUND_COLOR extra is absent, the color falls back to the toolbar_opaque
    // resource.
    val backgroundColor: Int = activity.intent.getIntExtra(
      "BACKGROUND_COLOR",
      ContextCompat.getColor(activity, R.color.toolbar_opaque)
    )

    return backgroundColor
  }
}
