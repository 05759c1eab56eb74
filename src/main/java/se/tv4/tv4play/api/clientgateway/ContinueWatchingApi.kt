package se.tv4.tv4play.api.clientgateway

interface ContinueWatchingApi {
    suspend fun fetchContinueWatching(
        brandId: String,
    ): List<ContinueWatchingApiModel>

    /**
     * Clears continue-watching entries for one brand only.
     */
    suspend fun clearContinueWatching(brandId: String)
}
