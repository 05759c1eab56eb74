/*
 * Enumerates media track kinds whose toString returns a prefixed string, for example Audio gives
 * "TrackTypes.Audio".
 */
package se.tv4.cc3.constants

@Suppress("unused")
enum class TrackTypes(val type: String) {
    Audio("TrackTypes.Audio"),
    Text("TrackTypes.Text"),
    Video("TrackTypes.Video"),
    Unknown("TrackTypes.Unknown");

    override fun toString(): String {
        return type
    }
}
