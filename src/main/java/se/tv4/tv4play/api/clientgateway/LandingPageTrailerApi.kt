package se.tv4.tv4play.api.clientgateway

interface LandingPageTrailerApi {
    /**
     * Returns a single trailer.
     */
    suspend fun fetchLandingPageTrailer(): MoviesVideoApiModel
}
