/*
 * Builds the channel selector composable from the fragment's arguments.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.Composable

/**
 * A missing arguments bundle or a missing key yields an empty content id.
 */
internal fun ChannelSelectorContent(
    fragment: FullScreenPlayerFragment,
    onDismiss: () -> Unit,
): @Composable () -> Unit = {
    val contentId = fragment.arguments?.getString("tv4playandroid.app") ?: ""
    fragment.renderChannelSelector(contentId, onDismiss)
}
