/*
 * Forwards one callback value to a ContentPageCarousel listener chosen by the branch number fixed
 * at construction. The value is cast to the type that branch expects, so a value of another type
 * throws ClassCastException.
 */
package se.tv4.tv4play.ui.tv.page

import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.panel.MediaPanelCardDisplayRatio
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.sport.SportEvent

class CarouselEventHandler(
    private val carousel: ContentPageCarousel,
    private val branch: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Branches 1 and 5 both report a landscape program-asset focus. Branch 2 stores the Int
        // under a fixed key in panelPositions. Any branch outside 0–6 reports a channel focus with
        // true rather than false.
        when (branch) {
            0 -> carousel.onChannelFocused.invoke(value as Channel, false)
            1 -> carousel.onProgramAssetFocused.invoke(value as ProgramAsset, MediaPanelCardDisplayRatio.LANDSCAPE)
            2 -> carousel.panelPositions.put("loading", value as Int)
            3 -> carousel.onClipFocused.invoke(value as Clip)
            4 -> carousel.onProgramAssetClicked.invoke(value as SportEvent)
            5 -> carousel.onProgramAssetFocused.invoke(value as SportEvent, MediaPanelCardDisplayRatio.LANDSCAPE)
            6 -> carousel.onPageClicked.invoke((value as Page).id, (value as Page).type)
            else -> carousel.onChannelFocused.invoke(value as Channel, true)
        }
    }
}
