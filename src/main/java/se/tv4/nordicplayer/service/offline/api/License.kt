/*
 * Castlabs license details inside a download response; callers can read only the server and the
 * token.
 */
package se.tv4.nordicplayer.service.offline.api

import com.google.gson.annotations.SerializedName

data class License (
    @SerializedName("castlabsAssetId") private val castlabsAssetId: String,
    @SerializedName("castlabsCertServer") private val castlabsCertServer: String,
    @SerializedName("castlabsServer") val castlabsServer: String,
    @SerializedName("castlabsToken") val castlabsToken: String,
    @SerializedName("type") private val type: String
)
