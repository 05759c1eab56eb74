/*
 * Runs a no-argument action for episode and upcoming episode cells, with kind choosing the branch
 * and the types of target and payload.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

// kind selects which holder/item pair target and payload hold
class ViewHolderAction(internal val kind: Int,
                       internal val target: Any?,
                       internal val payload: Any?) : () -> Unit {
    override fun invoke() {

        when (kind) {
            0 -> {
                val data = target as CdpPageItem.EpisodeItem
                val holder = payload as EpisodeViewHolder
                // Does nothing when the item has no episode. Otherwise an episode with tier access
                // starts playback by its id, and any other episode opens the upsell message with
                // its tier name.
                data.episode?.run {
                    if (hasTierAccess) {
                        holder.onStartPlayback(id)
                    } else {
                        holder.onOpenUpsellMessage(upsell?.tierName)
                    }
                }
            }
            // Kind 1 and every other kind make the same call on different holder types, each
            // passing the upcoming episode's tier name or null.
            1 -> {
                val holder = target as UpcomingEpisodeViewHolder
                val data = payload as CdpPageItem.UpcomingEpisodeItem
                holder.onClickAction(data.upcomingEpisode.upsell?.tierName)
            }
            else -> {
                val holder = target as UpcomingUpsellEpisodeViewHolder
                val data = payload as CdpPageItem.UpcomingUpsellEpisodeItem
                holder.onClickAction(data.upcomingEpisode.upsell?.tierName)
            }
        }
    }

}
