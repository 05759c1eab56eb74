/*
 * Runs the tap on one show-all row, chosen by kind: 0 clip, 1 episode, 2 movie, 3 series, and any
 * other kind sport event. Each branch casts the holder and item to the matching pair. It records a
 * click event from the item's tracking metadata when present, then passes the content object to
 * the holder's onClick. The kind must match both the holder and the item types, otherwise a cast
 * throws ClassCastException.
 */
package se.tv4.tv4play.ui.mobile.showall

import androidx.recyclerview.widget.RecyclerView

class ShowAllItemClickTask(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val item: ShowAllAdapter.ShowAllItem,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val clipHolder = holder as ShowAllAdapter.ClipViewHolder
                val clipItem = item as ShowAllAdapter.ShowAllItem.ClipItem
                // Track the click only when the item carries tracking metadata
                clipItem.tracking?.let { metaData ->
                    val event = metaData.toClickEvent()
                    // Tracking runs before the click handler, so it is recorded even if the click
                    // navigates away.
                    clipHolder.trackingManager.trackEvent(event)
                }
                // onClick runs even when tracking is null, so an item without metadata still
                // responds to taps.
                clipHolder.onClick(clipItem.clip)
            }
            1 -> {
                // Same tracking-then-click order as the clip branch, using the episode holder's
                // tracking manager.
                val episodeHolder = holder as ShowAllAdapter.EpisodeViewHolder
                val episodeItem = item as ShowAllAdapter.ShowAllItem.EpisodeItem
                episodeItem.tracking?.let { metaData ->
                    val event = metaData.toClickEvent()
                    episodeHolder.trackingManager.trackEvent(event)
                }
                episodeHolder.onClick(episodeItem.episode)
            }
            2 -> {
                val movieHolder = holder as ShowAllAdapter.MovieViewHolder
                val movieItem = item as ShowAllAdapter.ShowAllItem.MovieItem
                movieItem.tracking?.let { metaData ->
                    val event = metaData.toClickEvent()
                    movieHolder.trackingManager.trackEvent(event)
                }
                movieHolder.onClick(movieItem.movie)
            }
            3 -> {
                val seriesHolder = holder as ShowAllAdapter.SeriesViewHolder
                val seriesItem = item as ShowAllAdapter.ShowAllItem.SeriesItem
                seriesItem.tracking?.let { metaData ->
                    val event = metaData.toClickEvent()
                    seriesHolder.trackingManager.trackEvent(event)
                }
                seriesHolder.onClick(seriesItem.series)
            }
            else -> {
                // Every kind outside 0 to 3 lands here, so the holder must then be a
                // SportEventViewHolder and the item a SportEventItem.
                val sportEventHolder = holder as ShowAllAdapter.SportEventViewHolder
                val sportEventItem = item as ShowAllAdapter.ShowAllItem.SportEventItem
                sportEventItem.tracking?.let { metaData ->
                    val event = metaData.toClickEvent()
                    sportEventHolder.trackingManager.trackEvent(event)
                }
                sportEventHolder.onClick(sportEventItem.sportEvent)
            }
        }
    }
}
