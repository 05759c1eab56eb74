/*
 * Shows or hides the toolbar and coordinator layout together and resizes the player container to
 * match.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import android.view.View
import android.view.ViewGroup

internal fun ClipPlayerFragment.applyOrientationLambda(visible: Boolean) {
    val binding = requireBinding()
    binding.toolbar.setVisibility(if (visible) View.VISIBLE else View.GONE)
    binding.coordinatorLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
    // Visible chrome gives the player height 0; hidden chrome lets it take the parent's full
    // height.
    binding.playerContainer.layoutParams.height = if (visible) 0 else ViewGroup.LayoutParams.MATCH_PARENT
}
