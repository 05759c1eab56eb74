/*
 * Stores the arguments for one FocusableTabTextButton call and repeats that call, in the same
 * argument order, each time it is invoked with a composer.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PaddedClickableComposable(private val onClick: () -> Unit, private val modifier: Modifier,
                                private val enabled: Boolean, private val selected: Boolean,
                                private val changedFlags: kotlin.Int,
                                private val contentPadding: PaddingValues,
                                private val content: ComposableLambdaImpl,
                                private val changedFlags2: kotlin.Int) : (Composer?, kotlin.Int) -> Unit {

    override fun invoke(composer: Composer?, changed: kotlin.Int) {
        // The first captured integer is passed unchanged as a plain argument right after selected,
        // and only the second, with its lowest bit set and run through updateChangedFlags, fills
        // the final flags position; the constructor lists changedFlags before contentPadding, so
        // callers must keep that order.
        FocusableTabTextButton(
            onClick,
            modifier,
            enabled,
            selected,
            changedFlags,
            contentPadding,
            content,
            composer,
            updateChangedFlags(changedFlags2 or 1)
        )
    }
}
