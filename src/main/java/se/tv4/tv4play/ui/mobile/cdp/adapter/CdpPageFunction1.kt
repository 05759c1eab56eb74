/*
 * Forwards a one-argument callback to one of several CdpPageAdapter actions. The action is picked
 * by the index fixed at construction.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter

import kotlin.jvm.functions.Function1
import se.tv4.tv4play.domain.model.content.series.SortOrder

class CdpPageFunction1(
    private val adapter: CdpPageAdapter,
    private val index: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // Each index casts value to a different type; a mismatched argument throws
        // ClassCastException.
        when (index) {
            0 -> adapter.onSeasonOrderClicked(value as SortOrder)
            // Indexes 1 and 4 pass false as the playback flag. Any other index not listed reaches
            // the else branch, which passes true.
            1, 4 -> adapter.onStartPlayback(value as String, false, null)
            2, 3 -> adapter.onStartTrailerPlayback(value as String)
            else -> adapter.onStartPlayback(value as String, true, null)
        }
    }
}
