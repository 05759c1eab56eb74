/*
 * Adapts a channel pick to starting playback of that asset, then closes the selector.
 */
package se.tv4.tv4play.ui.mobile.player

import timber.log.Timber

class StartPlaybackAction(
    val fragment: FullScreenPlayerFragment,
    val close: () -> Unit,
) : (String, Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; every call starts playback and then closes.
     */
    override fun invoke(assetId: String, unused: Boolean) {
        Timber.d("startPlayback: $assetId")
        fragment.playerViewModel.startPlayback(
            videoAssetId = assetId
        )
        close()
    }
}
