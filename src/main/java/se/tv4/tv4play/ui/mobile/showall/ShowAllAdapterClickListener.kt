/*
 * Routes a tapped show-all item to an adapter callback chosen by the fixed kind. Movie, series and
 * sport event ids open a program, episode and clip ids open the player, and episodes and clips can
 * instead build a context-menu config.
 */
package se.tv4.tv4play.ui.mobile.showall

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.mobile.contextmenu.buildClipConfig
import se.tv4.tv4play.ui.mobile.contextmenu.buildEpisodeConfig

class ShowAllAdapterClickListener(
    private val adapter: ShowAllAdapter,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Any kind outside 0 to 5 falls to the sport-event branch, so value must then be a
        // SportEvent or the cast throws.
        when (kind) {
            0 -> adapter.onOpenProgram((value as Movie).id)
            1 -> adapter.onOpenProgram((value as Series).id)
            2 -> adapter.onOpenPlayer((value as Episode).id)
            3 -> adapter.onOpenMoreOptions((value as Episode).buildEpisodeConfig())
            4 -> adapter.onOpenPlayer((value as Clip).id)
            5 -> adapter.onOpenMoreOptions((value as Clip).buildClipConfig())
            else -> adapter.onOpenProgram((value as SportEvent).id)
        }
    }
}
