/*
 * Holds the old and new deep link pair returned by the transform endpoint, mapped by Gson field
 * names.
 */
package se.tv4.tv4play.api.deeplink.impl

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeepLinkRestResponse(
    @SerializedName("old")
    val old: String,
    @SerializedName("new")
    val new: String
)
