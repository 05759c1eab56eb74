/*
 * Routes a click from many different cells of the content page list through one listener class.
 * The creator passes an integer kind and two untyped values, target and payload. onClick casts
 * them to the types that branch expects, then calls a tab callback or a holder method with an id,
 * a tab, a trailer URL or an upsell tier name. Nothing is checked when the listener is built, so a
 * kind that doesn't match the passed objects fails only at click time, with a ClassCastException.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SortOrder
import se.tv4.tv4play.domain.model.content.series.SuggestedEpisode
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4playtab.R

// kind selects which holder/item pair target and payload hold
class CdpClickListener(internal val kind: Int,
                       internal val target: Any?,
                       internal val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {

        // Kinds 2, 4 and 7 put the holder in payload and the data in target, the reverse of most
        // other kinds, so argument order at each creation site must match its branch.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (CdpPageTab) -> Unit
                val data = payload as TabsViewHolder.CdpTabViewHolderData
                callback.invoke(data.tab)
            }
            1 -> {
                val holder = target as EpisodeViewHolder
                val data = payload as CdpPageItem.EpisodeItem
                holder.onStartPlayback(data.id)
            }
            2 -> {
                val item = target as CdpPageItem.EpisodesHeaderItem
                val holder = payload as EpisodesHeaderViewHolder
                // Toggles the current sort order
                when (item.sortOrder) {
                    SortOrder.ASC -> {
                        // The icon shows the order being switched to: an ASC item gets the
                        // descending icon and asks for DESC.
                        holder.binding.orderButton.setIconResource(R.drawable.ic_sort_descending_s5c)
                        holder.changeOrder(SortOrder.DESC)
                    }
                    SortOrder.DESC -> {
                        holder.binding.orderButton.setIconResource(R.drawable.ic_sort_ascending_s5c)
                        holder.changeOrder(SortOrder.ASC)
                    }
                    else -> throw IllegalArgumentException("Unsupported SortOrder")
                }
            }
            3 -> {
                val holder = target as MovieHeaderViewHolder
                val trailerUrl = payload as String
                holder.onPlayTrailerCallback(trailerUrl)
            }
            4 -> {
                val series = target as SeriesWithCdpContent
                val holder = payload as SeriesHeaderViewHolder
                // Nothing plays if the series has no suggested episode or that episode has no id;
                // this button passes true, while kind 7 passes false for the same kind of id.
                series.suggestedEpisode?.episode?.id?.let { holder.onPlayCallback(it, true) }
            }
            5 -> {
                val holder = target as SeriesHeaderViewHolder
                val trailerUrl = payload as String
                holder.onPlayTrailerCallback(trailerUrl)
            }
            6 -> {
                val holder = target as SeriesHeaderViewHolder
                val item = payload as CdpPageItem.SeriesHeaderItem
                holder.onOpenUpsellMessage(item.series.upsell?.tierName)
            }
            7 -> {
                val holder = payload as SeriesHeaderViewHolder
                // This is a nullable cast, so a null target is accepted and the click is then
                // ignored.
                val suggestedEpisode = target as SuggestedEpisode?
                suggestedEpisode?.episode?.id?.let { holder.onPlayCallback(it, false) }
            }
            8 -> {
                val holder = target as UpcomingEpisodeViewHolder
                val item = payload as CdpPageItem.UpcomingEpisodeItem
                holder.onClickAction(item.upcomingEpisode.upsell?.tierName)
            }
            9 -> {
                val holder = target as UpcomingUpsellEpisodeViewHolder
                val item = payload as CdpPageItem.UpcomingUpsellEpisodeItem
                holder.onClickAction(item.upcomingEpisode.upsell?.tierName)
            }
            else -> {
                // Every kind not listed above lands here, including the 10 used by
                // UpsellEpisodeViewHolder.
                val holder = target as UpsellEpisodeViewHolder
                val item = payload as CdpPageItem.UpsellEpisodeItem
                holder.onOpenUpsellMessage(item.episode?.upsell?.tierName)
            }
        }

    }

}
