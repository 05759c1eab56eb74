package se.tv4.tv4play.ui.mobile.cdp.adapter

import kotlin.jvm.functions.Function1
import se.tv4.tv4play.domain.model.content.series.SortOrder

class CdpPageFunction1(
    private val adapter: CdpPageAdapter,
    private val index: Int,
) : Function1<Any, Unit> {
    override fun invoke(p0: Any) {
        // Each index casts p0 to a different type; a mismatched argument throws
        // ClassCastException.
        when (index) {
            0 -> adapter.onSeasonOrderClicked(p0 as SortOrder)
            1, 4 -> adapter.onStartPlayback(p0 as String, false, null)
            2, 3 -> adapter.onStartTrailerPlayback(p0 as String)
            else -> adapter.onStartPlayback(p0 as String, true, null)
        }
    }
}
