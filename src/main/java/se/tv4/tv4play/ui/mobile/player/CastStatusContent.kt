/*
 * Supplies a composable that renders cast status using the fragment's cast provider.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.Composable

private fun CastStatusContent(fragment: FullScreenPlayerFragment): @Composable () -> Unit = {
    fragment.renderCastStatus(fragment.castProviderHolder.castProviderImpl)
}
