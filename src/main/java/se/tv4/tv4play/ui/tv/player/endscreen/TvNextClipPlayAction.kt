/*
 * Plays a chosen suggested clip: it cancels the end-screen countdown, then starts the clip by id
 * with no autoplay type.
 */
package se.tv4.tv4play.ui.tv.player.endscreen

import se.tv4.tv4play.domain.model.content.clip.Clip

internal class TvNextClipPlayAction(
    private val fragment: TvNextClipFragment,
    private val clip: Clip
) : Function0<Unit> {
    override fun invoke() {
        fragment.countDownViewModel.cancelCountDown()
        fragment.playerViewModel.startPlayback(clip.id)
    }
}
