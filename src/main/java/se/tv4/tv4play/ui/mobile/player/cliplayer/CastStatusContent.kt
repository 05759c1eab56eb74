/*
 * Wraps the fragment's CastStatus composable as an invokable object, passing the cast provider
 * taken from the fragment's holder.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.compose.runtime.Composable

internal class CastStatusContent(
    private val fragment: ClipPlayerFragment,
) {
    @Composable
    operator fun invoke() {
        fragment.CastStatus(fragment.castProviderHolder.value.castProviderImpl)
    }
}
