/*
 * When content is playable, sets up stream tracking, loads the video into the player and asks the
 * episodes view model for program data; a null playable does nothing. The retry count is only read
 * here, for logging.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.MutableIntState
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.player.model.ContentState
import timber.log.Timber

internal class FullScreenPlayerFragmentInitPlayer311(
    private val playable: ContentState.Playable?,
    private val fragment: FullScreenPlayerFragment,
    private val contentId: String?,
    private val player: Player,
    private val options: PlaybackOptions,
    private val retryCount: MutableIntState,
) {
    suspend fun run() {
        playable?.let {
            val playableAsset = it.playableAsset
            Timber.d("initPlayer - LaunchEffect. id: ${playableAsset?.id}, retry: ${retryCount.intValue}")
            Timber.d("setupStreamTracker: id ${playableAsset?.id}")
            // A null contentId reaches the tracker as an empty string.
            val videoPlayback = it.videoPlayback
            // Falls back to the playback metadata when the asset has no id or title
            fragment.streamPlayerTracker.setup(
                playableAsset?.id ?: videoPlayback.video.assetId,
                playableAsset?.title ?: videoPlayback.video.title,
                contentId.orEmpty(),
                it.autoPlayType
            )
            // The video is loaded only after the tracker setup call returns, using the caller's
            // playback options.
            player.loadVideo(videoPlayback, options)

            val playerEpisodesViewModel = fragment.playerEpisodesViewModel
            // For any asset that is not an Episode, null series and season ids are passed to
            // fetchProgramAsset.
            val episode = playableAsset as? Episode
            playerEpisodesViewModel.fetchProgramAsset(episode?.seriesId, episode?.seasonId)
        }
    }
}
