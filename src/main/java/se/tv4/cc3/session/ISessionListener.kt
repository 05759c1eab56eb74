/*
 * Declares callbacks for cast session updates: advertisement breaks and ads, asset id and metadata
 * changes, audio and subtitle track lists, playback state and mode, progress for on-demand and
 * live video, the idle state and cast errors. Every method has an empty default body, so an
 * implementer overrides only the updates it handles.
 */
package se.tv4.cc3.session

import se.tv4.cc3.CastError
import se.tv4.cc3.dto.cc3.CastAssetMetadata
import se.tv4.cc3.dto.cc3.LiveVideoProgress
import se.tv4.cc3.dto.cc3.MediaTrack
import se.tv4.cc3.dto.cc3.PlaybackModeChanged
import se.tv4.cc3.dto.cc3.PlaybackState
import se.tv4.cc3.dto.cc3.VideoProgress

interface ISessionListener {

    fun onAdvertisementBreakStarted() {}

    fun onAdvertisementEnded() {}

    fun onAdvertisementStarted() {}

    fun onAssetIdUpdated(assetId: String) {}

    fun onAudioTracksUpdated(audioTracks: List<MediaTrack>) {}

    fun onCastError(castError: CastError) {}

    fun onCastMetadataUpdated(event: CastAssetMetadata) {}

    fun onChromecastStateUpdated(isIdle: Boolean) {}

    fun onLiveProgressUpdated(event: LiveVideoProgress) {}

    fun onPlaybackModeChanged(event: PlaybackModeChanged) {}

    fun onPlaybackStateChanged(event: PlaybackState) {}

    fun onProgressUpdated(event: VideoProgress) {}

    fun onSubtitlesUpdated(subtitleTracks: List<MediaTrack>) {}
}
