/*
 * Suspending fragment extension that logs out everything, tagged with a fixed path string.
 */
package se.tv4.tv4play.ui.mobile.player

internal suspend fun FullScreenPlayerFragment.logoutFromFullScreen() {
    logoutAllAction.logoutAll("/player/fullscreen")
}
