package se.tv4.nordicplayer.config

/**
 * Handle authentication tokens
 *
 * Pass an instance that implements this interface to the PlayerInit class
 *
 */
interface ClientAuthentication {
    /**
     * Returns the auth token
     */
    fun getAuthToken(): String

    /**
     * Refresh the user authentication
     */
    suspend fun refreshAuthentication(force: Boolean): String?
}
