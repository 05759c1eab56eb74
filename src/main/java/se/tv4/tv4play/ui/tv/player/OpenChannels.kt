/*
 * Composable that shows the channel selector and passes its close callback on to onClose.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.Composable

@Composable
internal fun TvPlayerActivity.OpenChannels(onClose: () -> Unit) {
    showChannelSelector { onClose() }
}
