/*
 * Maps the lowercase JSON values mobile, tablet and tv to thumbnail device types.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

enum class ThumbnailsTypeData {
    @SerializedName("mobile")
    MOBILE,
    @SerializedName("tablet")
    TABLET,
    @SerializedName("tv")
    TV
}
