/*
 * Models the player's content as exactly one of four states: loading, a load error, no access, or
 * playable with everything needed to start playback.
 */
package se.tv4.tv4play.ui.common.player.model

import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.tv4play.domain.model.content.endscreen.EndScreenRecommendation
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.playable.AssetPlayback
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset

sealed class ContentState {
    data object Loading : ContentState()

    /**
     * playableAsset is nullable, so an error can be represented even when no asset is attached.
     */
    data class LoadError(
        val exception: Exception,
        val playableAsset: PlayableAsset?
    ) : ContentState()

    /**
     * Only videoPlayback is required among the playback objects; assetPlayback, playableAsset,
     * endScreenRecommendation and parentalRating may all be null.
     */
    data class Playable(
        val assetPlayback: AssetPlayback?,
        val videoPlayback: VideoPlayback,
        val playableAsset: PlayableAsset?,
        val videoProgressMs: Long,
        val isResumed: Boolean,
        val autoPlayType: AutoPlayType,
        val isStartover: Boolean,
        val isPollFeatureEnabled: Boolean,
        val isChannel: Boolean,
        val isVirtualChannel: Boolean,
        val endScreenRecommendation: EndScreenRecommendation?,
        val parentalRating: ParentalRating?,
    ) : ContentState()

    data object NoAccess : ContentState()
}
