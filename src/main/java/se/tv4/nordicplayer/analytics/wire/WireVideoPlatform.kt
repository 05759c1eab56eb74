/*
 * Lists the device classes the platform field can report, sent as lowercase SerializedName
 * strings.
 */
package se.tv4.nordicplayer.analytics.wire

import com.google.gson.annotations.SerializedName

internal enum class WireVideoPlatform {
    @SerializedName("mobile") MOBILE,
    @SerializedName("tablet") TABLET,
    @SerializedName("bigscreen") BIGSCREEN,
}
