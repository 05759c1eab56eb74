/*
 * Identifies an asset to download, with its title and optional access token.
 */
package se.tv4.nordicplayer.service.offline.data

data class DownloadRequest(
    val assetId: String,
    val title: String,
    val accessToken: String?
) {
    companion object {
        @JvmStatic
        fun withAccessToken(downloadRequest: DownloadRequest, accessToken: String?): DownloadRequest {
            return with(downloadRequest) {
                DownloadRequest(assetId, title, accessToken)
            }
        }
    }
}
