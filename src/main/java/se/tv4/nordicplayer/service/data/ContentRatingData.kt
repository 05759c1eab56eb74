/*
 * Gson-mapped content rating for an asset. Its string and list fields may be null, and
 * productPlacement reads false when the key is absent.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

data class ContentRatingData(
    @SerializedName("system") val system: String?,
    @SerializedName("descriptors") val descriptors: List<String>?,
    @SerializedName("ageRating") val ageRating: String?,
    @SerializedName("productPlacement") val isProductPlacement: Boolean
)
