package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import se.tv4.tv4play.domain.model.content.movie.MovieWithCdpContent
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

// kind selects which holder/item pair target and payload hold
class DownloadActionHandler(internal val kind: Int,
                            internal val target: Any?,
                            internal val payload: Any?) : (DownloadAction) -> Unit {
    override fun invoke(action: DownloadAction) {

        // Kind 0 expects the episode item in target, and any other kind expects the movie header
        // holder in target.
        when (kind) {
            0 -> {
                val data = target as CdpPageItem.EpisodeItem
                val holder = payload as EpisodeViewHolder
                // The program poster is copied onto the episode as seriesLogo before the episode
                // is passed to the download listener.
                val poster = data.programImages.poster
                holder.downloadListener(action, data.episode?.copy(seriesLogo = poster) as PlayableAsset)
            }
            else -> {
                val holder = target as MovieHeaderViewHolder
                val data = payload as MovieWithCdpContent
                holder.userDownloadAction(action, data)
            }
        }

    }

}
