/*
 * Restarts one of three composables, the pause ad layout, the seek bar or a TV fallback screen,
 * from arguments captured at construction. A private constructor holds a kind code, two typed
 * fields (a Boolean flag and a Modifier) and three untyped slots. Three public constructors each
 * fix the kind and decide which argument goes in which slot. invoke casts the slots back for its
 * kind and forwards the stored changed with bit 0 set, ignoring the incoming changedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.domain.model.content.fallback.FallbackPage
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity

/**
 * Recompose callback shared by the pause ad layout (kind 0), the seek bar (kind 1) and the TV fallback screen (kind 2).
 */
class FallbackComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val modifier: Modifier?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Sets kind 2. The activity goes in the first slot, because the else branch calls
     * FallbackScreen as a member on it. The page goes second and the Function1 action third.
     */
    constructor(
        activity: TvFallbackActivity,
        page: FallbackPage?,
        flag: Boolean,
        modifier: Modifier?,
        action: Function1<*, *>?,
        changed: Int,
    ) : this(2, activity, page, flag, modifier, action, changed)

    /**
     * Sets kind 0. The argument order differs from the slot order: onClose goes first, callback
     * second and isLiveState third.
     */
    constructor(
        flag: Boolean,
        modifier: Modifier?,
        onClose: PauseAdEventLambda,
        callback: PauseAdCallback?,
        isLiveState: StateFlow<*>,
        changed: Int,
    ) : this(0, onClose, callback, flag, modifier, isLiveState, changed)

    /**
     * Sets kind 1. The player goes first, onScrubbing second and onSeekWhenDisabled third, which
     * is the order the seek bar branch casts them in.
     */
    constructor(
        flag: Boolean,
        player: Player,
        onScrubbing: Function1<*, *>,
        onSeekWhenDisabled: Function0<*>,
        modifier: Modifier?,
        changed: Int,
    ) : this(1, player, onScrubbing, flag, modifier, onSeekWhenDisabled, changed)

    /**
     * Only the three values the constructors set (0, 1 and 2) line up with these casts. A wrong
     * pairing of kind and slots fails with ClassCastException at the first cast.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                // A null in a non-null slot, here first or third, would also fail at these casts,
                // because the target types are not nullable.
                val onClose = first as PauseAdEventLambda
                val isLiveState = third as StateFlow<*>
                PlayerViewKt.PauseAdLayout(
                    flag,
                    modifier,
                    onClose,
                    second as PauseAdCallback?,
                    isLiveState,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            1 -> {
                val player = first as Player
                val onScrubbing = second as Function1<*, *>
                val onSeekWhenDisabled = third as Function0<*>
                SeekBarKt.SeekBar(
                    flag,
                    player,
                    onScrubbing,
                    onSeekWhenDisabled,
                    modifier,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            else -> {
                val activity = first as TvFallbackActivity
                activity.FallbackScreen(
                    second as FallbackPage?,
                    flag,
                    modifier,
                    third as Function1<*, *>?,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
