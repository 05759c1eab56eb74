/*
 * Two observer callbacks for the TV next-clip end screen. One writes the upcoming clip's title and
 * the remaining time into the title view. The other fades the title on RUNNING and starts the clip
 * on FINISHED. Both find the clip in pushNextContent at getPushNextIndex().
 */
package se.tv4.tv4play.ui.tv.player.endscreen

import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.widgets.view.fadeOut
import se.tv4.tv4playtab.R

internal class TvNextClipCallback(
    private val fragment: TvNextClipFragment
) : Function1<Int, Unit> {
    override fun invoke(timeUntilAutoPlay: Int) {
        fragment.playerViewModel.apply {
            val content = pushNextContent ?: return@apply
            // If there is no push-next content or the index is out of range, getOrNull yields null
            // and the title is left unchanged.
            val nextPlaySuggestion = content.clips.getOrNull(getPushNextIndex()) ?: return@apply
            fragment.binding!!.title.text =
                fragment.getString(R.string.endscreen_autoplay_description_clip_title, nextPlaySuggestion.title, timeUntilAutoPlay)
        }
    }
}

internal class TvNextClipCountDownStateCallback(
    private val fragment: TvNextClipFragment
) : Function1<TvCountDownViewModel.CountDownState?, Unit> {
    override fun invoke(state: TvCountDownViewModel.CountDownState?) {
        when (state) {
            TvCountDownViewModel.CountDownState.RUNNING -> {
                fragment.binding!!.title.fadeOut()
            }
            TvCountDownViewModel.CountDownState.FINISHED -> {
                fragment.playerViewModel.apply {
                    val content = pushNextContent ?: return@apply
                    val clip = content.clips.getOrNull(getPushNextIndex()) ?: return@apply
                    // Starts with the SEQUENCE autoplay type, unlike TvNextClipPlayAction, which
                    // passes none.
                    startPlayback(clip.id, autoPlayType = AutoPlayType.SEQUENCE)
                }
            }
            else -> {}
        }
    }
}
