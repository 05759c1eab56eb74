/*
 * Builds a share link by appending an asset id to a base URL taken from the configuration,
 * choosing that base URL by which of three asset types is shared.
 */
package se.tv4.tv4play.ui.mobile.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.tv4.tv4play.domain.model.config.UrlConfig

class ShareUrlBuilder(
    private val urlConfig: UrlConfig,
) {
    fun buildShareUrl(
        assetType: ShareAssetType,
        assetId: String,
    ): String =
        when (assetType) {
            // Plain string concatenation, so no separator is added between the base URL and the
            // id.
            ShareAssetType.PROGRAM -> urlConfig.shareProgramUrl + assetId
            ShareAssetType.EPISODE -> urlConfig.shareEpisodeUrl + assetId
            ShareAssetType.CLIP -> urlConfig.shareClipUrl + assetId
        }

    @Parcelize
    enum class ShareAssetType : Parcelable {
        PROGRAM,
        EPISODE,
        CLIP,
    }
}
