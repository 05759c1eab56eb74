package se.tv4.tv4play.api.storage

interface AppRatingStore {
    val hasRatedApp: Boolean
    val isRatingPrompted: Boolean
    /**
     * Read-only, so this interface gives callers no way to change the launch count.
     */
    val launchCount: Int

    fun markRatingShown()
    fun setRatingDismissed(dismissed: Boolean)
}
