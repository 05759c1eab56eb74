package se.tv4.tv4play.api.clientgateway

interface PlayableAssetApi {
    /**
     * Resolves one asset by id.
     */
    suspend fun fetchPlayableAsset(id: String): PlayableAssetApiModel
}
