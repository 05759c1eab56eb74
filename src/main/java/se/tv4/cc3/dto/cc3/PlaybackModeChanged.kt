/*
 * Playback mode change data mapped by Gson; both fields are nullable, so either may be absent.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName

data class PlaybackModeChanged(
    @SerializedName("isAdsPlaying") val isAdsPlaying: Boolean?,
    @SerializedName("playbackMode") val playbackMode: String?
)
