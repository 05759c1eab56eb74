/*
 * Suspends while logging out everywhere, tagging the call with the fullscreen player path.
 */
package se.tv4.tv4play.ui.tv.player

internal suspend fun TvPlayerActivity.logoutOnFullscreen() {
    logoutAllAction.logoutAll("/player/fullscreen")
}
