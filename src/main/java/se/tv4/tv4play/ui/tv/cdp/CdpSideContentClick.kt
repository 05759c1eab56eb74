package se.tv4.tv4play.ui.tv.cdp

import se.tv4.tv4play.domain.model.content.movie.MovieWithCdpContent

/**
 * The action code picks how the side-list content is played; only 0 keeps the default, every other
 * code starts over.
 */
class CdpSideContentClick(
    private val activity: CdpActivity,
    private val content: MovieWithCdpContent,
    private val action: Int
) : () -> Unit {

    // Action 0 plays the content, any other action plays it from the start.
    override operator fun invoke() {
        when (action) {
            0 -> activity.playAsset(content, false)
            else -> activity.playAsset(content, true)
        }
    }
}
