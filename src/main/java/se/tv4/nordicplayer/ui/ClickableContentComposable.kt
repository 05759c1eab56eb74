/*
 * Replays one FocusableTabButton call with captured arguments, and the file-wide suppression lets
 * it name the internal ComposableLambdaImpl type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ClickableContentComposable(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val content: ComposableLambdaImpl,
    private val changedFlags: kotlin.Int,
) : (Composer?, kotlin.Int) -> Unit {
    override fun invoke(composer: Composer?, changed: kotlin.Int) {
        // Only the captured flag word is used, with its lowest bit set and then run through
        // updateChangedFlags; the changed argument of invoke plays no part.
        FocusableTabButton(
            onClick,
            modifier,
            enabled,
            selected,
            content,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
