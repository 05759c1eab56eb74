/*
 * Declares a suspending fetch of playback data for one asset.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.playable.AssetPlayback

interface PlayableAssetApi {
    suspend fun fetchPlayableAsset(assetId: String): AssetPlayback
}
