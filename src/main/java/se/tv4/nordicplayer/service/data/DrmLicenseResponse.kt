/*
 * Wraps the license object of a DRM issue response, null when absent.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class DrmLicenseResponse(
    @SerializedName("license") val castlabsLicense: CastlabsLicense?,
)
