package se.tv4.tv4play.ui.tv.cdp

import se.tv4.tv4play.domain.model.content.series.SuggestedEpisode

/** Role 0 starts the suggested episode over from the beginning, any other role plays it. */
class SuggestedEpisodePlayAction(
    val content: CdpActivity,
    val episode: SuggestedEpisode,
    val role: Int,
) : Function0<Unit> {
    /**
     * Role 0 starts over, and any other role plays normally, which is the reverse of
     * SportEventPlayAction.
     */
    override fun invoke() {
        when (role) {
            0 -> content.playAsset(episode.episode, true)
            else -> content.playAsset(episode.episode, false)
        }
    }
}
