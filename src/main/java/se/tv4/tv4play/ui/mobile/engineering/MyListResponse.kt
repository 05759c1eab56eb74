/*
 * Result of one My List addition, carrying the asset id and, on failure, the API exception.
 */
package se.tv4.tv4play.ui.mobile.engineering

import se.tv4.tv4play.api.util.RemoteApiException

sealed class MyListResponse {
    data class AddToListSucceeded(val assetId: String) : MyListResponse()
    data class AddToListFailed(val assetId: String, val error: RemoteApiException) : MyListResponse()
}
