/*
 * Logs out, clears the hub profile value, then closes the activity.
 */
package se.tv4.tv4play.ui.tv.player

internal suspend fun TvPlayerActivity.handleRenoNotification1() {
    logout("/player/tv")
    tvHubViewModel.profileClear.set(null)
    finish()
}
