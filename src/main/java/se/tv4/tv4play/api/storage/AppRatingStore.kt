package se.tv4.tv4play.api.storage

interface AppRatingStore {
    val isAppRatingEnabled: Boolean
    val isRatingPrompted: Boolean
    /**
     * Read-only, so this interface gives callers no way to change the playback count.
     */
    val successfulPlaybackCount: Int

    fun markRatingShown()
    fun setAppRatingEnabled(enabled: Boolean)
}
