/*
 * Replays one of three composable calls, chosen by the constructor used: filterOptions on a
 * ComposableDialogs, ProgramRecommendationCountdown, or renderVotingSidebar on a
 * FullScreenPlayerFragment. The shared receiver and target fields take a different type in each
 * mode, and invoke casts them back by mode; flag is passed in every branch. Each branch forces bit
 * 0 of the saved changed flags so the call re-runs.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.ui.common.player.endscreen.tv.ProgramRecommendationCountdown
import se.tv4.tv4play.ui.mobile.offline.OfflineActivityClickHandler
import se.tv4.tv4play.ui.mobile.player.FullScreenPlayerFragment

class DialogSwitchLambda : Function2<Composer, Int, Unit> {

    val mode: Int
    /**
     * Mode 0: the ComposableDialogs; mode 1: a no-argument callback; mode 2: the
     * FullScreenPlayerFragment.
     */
    val receiver: Any?
    val target: Any?
    val flag: Boolean
    val changedFlags: Int

    constructor(
        receiver: ComposableDialogs,
        flag: Boolean,
        target: OfflineActivityClickHandler,
        changedFlags: Int
    ) {
        this.mode = 0
        this.receiver = receiver
        this.flag = flag
        this.target = target
        this.changedFlags = changedFlags
    }

    constructor(
        flag: Boolean,
        receiver: () -> Unit,
        target: (String) -> Unit,
        changedFlags: Int
    ) {
        this.mode = 1
        this.flag = flag
        this.receiver = receiver
        this.target = target
        this.changedFlags = changedFlags
    }

    constructor(
        receiver: FullScreenPlayerFragment,
        target: Modifier,
        flag: Boolean,
        changedFlags: Int
    ) {
        this.mode = 2
        this.receiver = receiver
        this.target = target
        this.flag = flag
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Any mode other than 0 or 1 takes the sidebar branch. target is read as the click
        // handler, the String callback or the Modifier respectively, so a constructor and its
        // branch must change together.
        when (mode) {
            0 -> (receiver as ComposableDialogs).filterOptions(
                flag,
                target as OfflineActivityClickHandler,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            1 -> ProgramRecommendationCountdown(
                flag,
                receiver as () -> Unit,
                target as (String) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> (receiver as FullScreenPlayerFragment).renderVotingSidebar(
                target as Modifier,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
