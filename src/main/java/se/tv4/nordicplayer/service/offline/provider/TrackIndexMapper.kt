package se.tv4.nordicplayer.service.offline.provider

import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import trackinfo.MappedTrackInfoMapper

/**
 * Kind 0 maps a track info to its renderer indices of the given track type.
 * Any other kind ignores the index it gets and returns the stored value.
 */
class TrackIndexMapper(
    @JvmField val trackType: Int,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kind 0 expects a MappedTrackInfo and kind 1 an Int. Either cast throws ClassCastException on
     * the wrong argument type.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val trackInfo = arg as MappingTrackSelector.MappedTrackInfo
                val provider = DownloadProvider.instance
                val rendererCount = trackInfo.rendererCount

                // The result is a lazy Sequence, so filtering and mapping run only when it is
                // consumed. With zero renderers the sequence is empty.
                return (0..<rendererCount).asSequence()
                    .filter(TrackGroupFilter(trackInfo, trackType))
                    .map(MappedTrackInfoMapper(trackInfo, 5))
            }
            else -> {
                // The cast only checks the argument type. Its value is never used.
                arg as Int
                return trackType
            }
        }
    }

}
