/*
 * Available and active text tracks read from JSON; each list is empty when its key is absent.
 */
package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName

data class MediaTracks(
    @SerializedName("availableTextTracks") val availableTextTracks: List<MediaTrack> = listOf(),
    @SerializedName("activeTextTracks") val activeTextTracks: List<MediaTrack> = listOf()
)
