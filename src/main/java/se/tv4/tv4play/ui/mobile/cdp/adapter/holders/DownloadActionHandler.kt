/*
 * Forwards a download button action to either the episode cell or the movie header holder, chosen
 * by kind. Kind 0 expects an episode item as target and the holder as payload. Any other kind
 * expects the movie header holder first and the movie second.
 */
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

        when (kind) {
            0 -> {
                val data = target as CdpPageItem.EpisodeItem
                val holder = payload as EpisodeViewHolder
                // The cast to PlayableAsset throws if the item's episode is null.
                holder.onUserDownloadAction(action, data.episode as PlayableAsset)
            }
            else -> {
                val holder = target as MovieHeaderViewHolder
                val data = payload as MovieWithCdpContent
                holder.onUserDownloadAction(action, data)
            }
        }

    }

}
