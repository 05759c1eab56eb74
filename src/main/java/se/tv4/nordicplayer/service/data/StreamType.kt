/*
 * Maps the lowercase JSON values dash and hls to constants.
 */
package se.tv4.nordicplayer.service.data

import com.google.gson.annotations.SerializedName

enum class StreamType {
    @SerializedName("dash")
    DASH,
    @SerializedName("hls")
    HLS
}
