/*
 * Gson-mapped license server URL and token, read from the castlabsServer and castlabsToken keys.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class CastlabsLicense(
    @SerializedName("castlabsServer") val url: String,
    @SerializedName("castlabsToken") val token: String,
)
