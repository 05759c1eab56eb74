package se.tv4.tv4play.api.clientgateway

interface EndScreenApi {
    /**
     * The end screen depends on both the asset and its provider.
     */
    suspend fun fetchEndScreen(
        assetId: String,
        providerId: String,
    ): EndScreenApiModel
}
