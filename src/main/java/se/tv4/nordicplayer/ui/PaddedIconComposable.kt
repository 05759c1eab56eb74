/*
 * Replays a FocusableFilledTextButton call using the click handler, modifier, enabled state,
 * padding and content captured at construction.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PaddedIconComposable(private val onClick: () -> Unit, private val modifier: Modifier,
                           private val enabled: Boolean, private val contentPadding: PaddingValues,
                           private val content: ComposableLambdaImpl,
                           private val changedFlags: Int,
                           private val changedFlags2: Int) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        // The two flag words go last and in order: the first with its lowest bit set and then
        // updated, the second exactly as captured. The changed argument of invoke is not used.
        FocusableFilledTextButton(
            onClick,
            modifier,
            enabled,
            contentPadding,
            content,
            composer,
            updateChangedFlags(changedFlags or 1),
            changedFlags2
        )
    }
}
