package se.tv4.nordicplayer.service.offline.provider

import androidx.media3.common.Format
import androidx.media3.exoplayer.offline.DownloadHelper

/**
 * All formats of the tracks of the given type, over all periods.
 */
fun DownloadHelper.trackSelections(trackType: Int): Sequence<Format> =
    (0 until periodCount)
        .asSequence()
        .map { periodIndex -> getMappedTrackInfo(periodIndex) }
        .flatMap { mappedTrackInfo ->
            (0 until mappedTrackInfo.rendererCount)
                .asSequence()
                .filter { mappedTrackInfo.getRendererType(it) == trackType }
                .map { mappedTrackInfo.getTrackGroups(it) }
        }
        .flatMap { trackGroups ->
            (0 until trackGroups.length)
                .asSequence()
                .map { trackGroups[it] }
        }
        .flatMap { trackGroup ->
            (0 until trackGroup.length)
                .asSequence()
                .map { trackGroup.getFormat(it) }
        }
