/*
 * Restarts either the controls visibility composable or the recommendation countdown from captured
 * arguments. A private constructor stores a kind code, one nullable action and untyped slots, and
 * two public constructors each fix the kind and the slot layout. invoke switches on kind, casts
 * the slots back and forwards the stored changed, with bit 0 set, and the stored defaults. The
 * incoming changedFlags is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenProgramRecommendationCountdownKt
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform

/**
 * Recompose callback shared by the controls visibility (kind 0) and the end screen recommendation countdown (kind 1).
 */
class EndScreenComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val action: Function0<*>?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Sets kind 0. The video state is stored in the first slot, the modifier in the second and the
     * overrides in the third, matching the casts in the kind 0 branch.
     */
    constructor(
        videoState: MutableState<*>,
        action: Function0<*>?,
        modifier: Modifier?,
        overrides: Overrides?,
        changed: Int,
        defaults: Int,
    ) : this(0, videoState, action, modifier, overrides, changed, defaults)

    /**
     * Sets kind 1. The platform goes first, the open callback second and secondAction third, while
     * action keeps its own field. As a result, the countdown receives action before secondAction.
     */
    constructor(
        targetPlatform: TargetPlatform,
        onOpenRecommendedTitles: Function1<*, *>,
        action: Function0<*>?,
        secondAction: Function0<*>?,
        changed: Int,
        defaults: Int,
    ) : this(1, targetPlatform, action, onOpenRecommendedTitles, secondAction, changed, defaults)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                val videoState = first as MutableState<*>
                ControlsKt.ControlsVisibility(
                    videoState,
                    action,
                    second as Modifier?,
                    third as Overrides?,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
            }
            else -> {
                // Any kind other than 0 lands here. That only matches the slot types when the
                // object came from the TargetPlatform constructor.
                val targetPlatform = first as TargetPlatform
                val onOpenRecommendedTitles = second as Function1<*, *>
                EndScreenProgramRecommendationCountdownKt.EndScreenProgramRecommendationCountdown(
                    targetPlatform,
                    onOpenRecommendedTitles,
                    action,
                    third as Function0<*>?,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
            }
        }
    }
}
