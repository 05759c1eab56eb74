/*
 * Forwards a two-argument callback to CdpPageAdapter. Indexes 0 and 1 start playback; every other
 * index opens the show-all view for p1.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter

import kotlin.jvm.functions.Function2

class CdpPageFunction2(
    private val adapter: CdpPageAdapter,
    private val index: Int,
) : Function2<String, Any, Unit> {
    override fun invoke(p1: String, p2: Any) {
        when (index) {
            // Here p2 is the playback flag, so it must be a Boolean.
            0, 1 -> adapter.onStartPlayback(p1, p2 as Boolean, null)
            else -> {
                p2 as String
                adapter.onOpenShowAll(p1)
            }
        }
    }
}
