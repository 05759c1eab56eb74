package se.tv4.nordicplayer.service.offline.provider

import androidx.media3.exoplayer.trackselection.MappingTrackSelector

/**
 * Keeps only the renderer indices whose renderer type is this track type,
 * ie: no video renderer if only audio is wanted
 */
class TrackGroupFilter(
    @JvmField val trackInfo: MappingTrackSelector.MappedTrackInfo,
    @JvmField val trackType: Int,
) : (Int) -> Boolean {

    /**
     * Indices come from 0 until rendererCount. Any other index is outside the renderer range of
     * the track info.
     */
    override fun invoke(rendererIndex: Int): Boolean {
        // Renderer types are compared by plain Int equality, so the caller must pass a track type
        // constant of the same kind.
        return trackInfo.getRendererType(rendererIndex) == trackType
    }

}
