/*
 * Forwards a three-argument callback to CdpPageAdapter. Index 0 starts playback of p0 with p1 as
 * the third argument; any other index opens a bottom sheet built from the ContextMenuConfig in p0.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter

import kotlin.jvm.functions.Function3
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig

class CdpPageFunction3(
    private val adapter: CdpPageAdapter,
    private val index: Int,
) : Function3<Any, String, String, Unit> {
    override fun invoke(p0: Any, p1: String, p2: String) {
        when (index) {
            0 -> adapter.onStartPlayback(p0 as String, false, p1)
            else -> {
                adapter.onOpenBottomSheet(p0 as ContextMenuConfig, p1)
            }
        }
    }
}
