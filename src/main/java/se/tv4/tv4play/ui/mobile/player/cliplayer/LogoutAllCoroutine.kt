/*
 * Suspends while the fragment's logout-all action runs with the fixed path "/player/clips".
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

internal suspend fun ClipPlayerFragment.logoutAllCoroutine() {
    logoutAllAction.value.logoutAll("/player/clips")
}
