/*
 * Names the three tracking event kinds, and Gson writes each one as its SerializedName string.
 */
package se.tv4.nordicplayer.analytics.wire

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class WireEventType {
    @SerializedName("sessionStart") SESSION_START,
    @SerializedName("sessionEnd") SESSION_END,
    @SerializedName("progress") PROGRESS,
}
