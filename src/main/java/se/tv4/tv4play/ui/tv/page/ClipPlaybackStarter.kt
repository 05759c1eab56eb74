/*
 * Turns a clip selection into a StartClipPlayback action carrying the clip, the current clip list
 * and the panel id, emitted with tryEmit on the view model's action flow.
 */
package se.tv4.tv4play.ui.tv.page

import se.tv4.tv4play.domain.model.content.clip.Clip

class ClipPlaybackStarter(private val fragment: BaseContentPageFragment) : Function3<Clip, List<Clip>, String, Unit> {
    override fun invoke(clip: Clip, currentClipItems: List<Clip>, panelId: String) {
        val model = fragment.contentPageViewModel
        model.mutableActions.tryEmit(TVContentPageViewModel.ContentPageAction.StartClipPlayback(clip, currentClipItems, panelId))
    }
}
