/*
 * Download details parsed by Gson from getDownload; each field is nullable, so any missing key is
 * left null.
 */
package se.tv4.nordicplayer.service.offline.api

import com.google.gson.annotations.SerializedName
import se.tv4.nordicplayer.service.data.TrackingData

data class DownloadResponse(
    @SerializedName("type") private val type: String?,
    @SerializedName("expires") val expires: String?,
    @SerializedName("licenseExpires") val licenceExpires: String?,
    @SerializedName("manifestUrl") val manifestUrl: String?,
    @SerializedName("license") val license: License?,
    @SerializedName("trackingData") val trackingData: TrackingData?,
)
