/*
 * One class serves two unrelated repeatable calls: HandleCustomKeyEvents for a player and
 * FallbackPageHeaderRow on a TvFallbackActivity. Each public constructor writes its arguments into
 * seven shared untyped slots along with a kind tag, and invoke reads the tag, casts every slot
 * back to the type that constructor stored, and makes the matching call. Each slot name pairs its
 * two meanings, and the slot a constructor fills must match the cast invoke applies to it.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.ContextScope
import se.tv4.nordicplayer.player.Player
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity

/*
Restart lambda for the custom key event handling (kind 0) or the fallback
page header row (kind 1)
 */
class PlayerOrFallbackLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val playerOrActivity: Any?,
    private val customKeyEventsOrTitle: Any?,
    private val showControlsOrDescription: Any?,
    private val onDisabledKeyActionMessageOrModifier: Any?,
    private val resetLastInteractionTimeOrFocusRequester: Any?,
    private val hideControlsOrListState: Any?,
    private val hideControlsOrCoroutineScope: Any?
) : (Composer?, Int) -> Unit {

    /**
     * Kind 0. The slot order differs from the parameter order: onDisabledKeyActionMessage is the
     * last parameter but fills the fourth slot, and hideControls fills the last slot.
     */
    public constructor(
        player: Player,
        flag: Boolean,
        customKeyEvents: Flow<*>,
        showControls: (Boolean) -> Unit,
        resetLastInteractionTime: () -> Unit,
        hideControlsOrListState: (() -> Unit)?,
        hideControls: () -> Unit,
        onDisabledKeyActionMessage: (String) -> Unit,
        changedFlags: Int
    ) : this(
        0,
        flag,
        changedFlags,
        player,
        customKeyEvents,
        showControls,
        onDisabledKeyActionMessage,
        resetLastInteractionTime,
        hideControlsOrListState,
        hideControls
    )

    /**
     * Kind 1. Arguments fill the slots in parameter order from title through coroutineScope, with
     * flag kept in its own field.
     */
    public constructor(
        activity: TvFallbackActivity,
        title: String,
        description: String,
        modifier: Modifier,
        flag: Boolean,
        focusRequester: FocusRequester,
        listState: TvLazyListState,
        coroutineScope: ContextScope,
        changedFlags: Int,
    ) : this(
        1, flag, changedFlags,
        activity,
        title,
        description,
        modifier, focusRequester, listState, coroutineScope
    )

    override fun invoke(
        composer: Composer?, changed: Int
    ) {
        // Only 0 selects key handling; 1, and any other tag, goes to the fallback branch, although
        // the constructors set only 0 or 1.
        when (kind) {
            // The cast to Flow<ButtonDownEvent> checks only that the slot holds a Flow, not its
            // element type, so a wrong element type would fail later, when an item is used.
            0 -> HandleCustomKeyEvents(
                playerOrActivity as Player,
                flag,
                customKeyEventsOrTitle as Flow<ButtonDownEvent>,
                showControlsOrDescription as Function1<Boolean, Unit>,
                resetLastInteractionTimeOrFocusRequester as Function0<Unit>,
                hideControlsOrListState as Function0<Unit>?,
                hideControlsOrCoroutineScope as Function0<Unit>,
                onDisabledKeyActionMessageOrModifier as Function1<String, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> (playerOrActivity as TvFallbackActivity).FallbackPageHeaderRow(
                customKeyEventsOrTitle as String,
                showControlsOrDescription as String,
                onDisabledKeyActionMessageOrModifier as Modifier,
                flag,
                resetLastInteractionTimeOrFocusRequester as FocusRequester,
                hideControlsOrListState as TvLazyListState,
                hideControlsOrCoroutineScope as ContextScope,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
