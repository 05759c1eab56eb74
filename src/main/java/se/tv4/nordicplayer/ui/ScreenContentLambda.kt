/*
 * Packs seven different calls into one two-argument function, chosen by an integer kind fixed at
 * construction. Kinds 0 to 5 use rcvr as the receiver or first argument of a composable-style call
 * and the first argument as the composer, while the default kind treats both arguments as a search
 * result click.
 */
package se.tv4.nordicplayer.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.video.Video
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.common.player.endscreen.MobileEndScreenRecommendationHeader
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment
import se.tv4.tv4play.ui.mobile.player.PlayerCallbackLambda
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerFragment
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.sports.SearchSportEventResultsFragment

/*
Lambda selected by kind: restarts one of several composables, or by default
handles the click on a sport event search result.
 */
class ScreenContentLambda(
    private val rcvr: Any?, private val changedFlags: Int, private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(
        first: Any?, second: Any?
    ) {
        // No branch checks kind against the type of rcvr, so a mismatched pair throws on the cast
        // when invoked.
        when (kind) {
            // For kinds 0 to 5, the second argument is not read.
            0 -> Separator(rcvr as Modifier, first as Composer?, updateChangedFlags(changedFlags or 1))

            1 -> rotateScreenControls(
                rcvr as PlayerCallbackLambda, first as Composer?, updateChangedFlags(changedFlags or 1)
            )

            2 -> videoMetadata(rcvr as Video, first as Composer?, updateChangedFlags(changedFlags or 1))

            3 -> MobileEndScreenRecommendationHeader(
                rcvr as () -> Unit, first as Composer?, updateChangedFlags(changedFlags or 1)
            )

            // Kinds 4 and 5 take the flag word before the composer, the reverse of the order used
            // by kinds 0 to 3.
            4 -> (rcvr as FullScreenPlayerFragment).renderVotingOverlay(
                updateChangedFlags(changedFlags or 1), first as Composer?
            )

            5 -> (rcvr as ClipPlayerFragment).applyOrientation(
                updateChangedFlags(changedFlags or 1), first as Composer?
            )

            else -> {
                // Here first must be a non-null sport event item and second a ClickEvent; a null
                // or any other value throws on the cast.
                val item = first as SearchItem.SearchSportEventItem
                val event = second as ClickEvent
                val fragment = rcvr as SearchSportEventResultsFragment
                val viewModel: SearchViewModel = fragment.searchViewModel
                val context: Context = fragment.requireContext()
                // The captured changedFlags integer is passed unchanged as the last clickItem
                // argument, and the context comes from requireContext, which throws if the
                // fragment is not attached.
                viewModel.clickItem(context, item, event, changedFlags)
            }
        }
    }
}
