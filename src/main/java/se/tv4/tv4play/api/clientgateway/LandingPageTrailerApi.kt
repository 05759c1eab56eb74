package se.tv4.tv4play.api.clientgateway

interface LandingPageTrailerApi {
    /**
     * Returns a single trailer url, or null when there is none.
     */
    suspend fun getTrailerUrl(): String?
}
