/*
 * Routes a panel click to the matching view-holder method by casting both the holder and the
 * captured item to the types that the variant expects. Variants 0 to 2 ignore the invocation
 * argument and open the more menu for the captured clip, continue-watching item or episode.
 * Variants 3 to 5 combine the argument with the captured panel.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.panel.ChannelPanel
import se.tv4.tv4play.domain.model.content.panel.ContinueWatchingContent
import se.tv4.tv4play.domain.model.content.panel.PagesPanel
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.page.Page

// The variant selects which holder callback receives the captured item.
class PanelItemClickHandler(
    private val holder: RecyclerView.ViewHolder,
    private val item: Any,
    private val variant: Int,
) : (Any) -> Unit {

    /**
     * If the variant does not match the actual holder, item or argument types, the cast throws
     * ClassCastException.
     */
    override fun invoke(l: Any) {
        when (variant) {
            0 -> {
                (holder as ClipsPanelViewHolder.ClipsPanelItemsAdapter.ClipViewHolder).onMoreClick(item as Clip)
            }
            1 -> {
                (holder as ContinueWatchingPanelViewHolder.ContinueWatchingPanelItemsAdapter.PlayableViewHolder)
                    .onMoreClick(item as ContinueWatchingContent.ContinueWatchingItem)
            }
            2 -> {
                (holder as EpisodesPanelViewHolder.EpisodesPanelItemsAdapter.EpisodeViewHolder).onMoreClick(item as Episode)
            }
            // For a channel panel, the argument is a String, passed first together with the
            // panel's id and title.
            3 -> {
                val panel = item as ChannelPanel
                (holder as ChannelPanelViewHolder).onItemClick(l as String, panel.id, panel.title)
            }
            // For a pages panel, the clicked Page supplies its id, type and title, followed by the
            // panel id.
            4 -> {
                val page = l as Page
                val panel = item as PagesPanel
                (holder as PagesPanelViewHolder).onItemClick(page.id, page.type, page.title, panel.id)
            }
            else -> {
                val event = l as SportEvent
                val panel = item as SportEventsPanel
                (holder as SportEventsPanelViewHolder).onItemClick(event.id, panel.id)
            }
        }
    }
}
