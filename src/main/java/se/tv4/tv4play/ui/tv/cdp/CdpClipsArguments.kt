/*
 * Returns one clips-screen launch value, picked by type code: 0 gives the required program asset
 * id, 1 gives the background colour, and any other code gives a path string built from the
 * activity's program asset id.
 */
package se.tv4.tv4play.ui.tv.cdp

import androidx.core.content.ContextCompat
import se.tv4.tv4playtab.R

class CdpClipsArguments(
    private val activity: CdpClipsActivity,
    private val type: Int
) : () -> Any {

    override operator fun invoke(): Any = when (type) {
        0 -> activity.intent.getStringExtra("PROGRAM_ASSET_ID")
            ?: throw IllegalArgumentException("Unable to start CdpClipsActivity without a valid parameter")

        // Falls back to the hub colour resource when the launcher added no colour extra.
        1 -> activity.intent.getIntExtra(
            "BACKGROUND_COLOR",
            ContextCompat.getColor(activity, R.color.background_hub_fallback)
        )

        else -> "/program/clips/${activity.programAssetId}"
    }
}
