package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.series.Episode

// Variant 0 forwards an episode click, any other variant opens the episode's context menu.
class EpisodesPanelClickHandler(
    private val holder: EpisodesPanelViewHolder,
    private val panel: EpisodesPanel,
    private val variant: Int,
) : (Episode) -> Unit {

    override fun invoke(episode: Episode) {
        when (variant) {
            // Both pass the episode's position in the panel's items, which is its place in the
            // holder's row (the load-more cell comes after them).
            0 -> holder.onItemClick(panel, panel.content.items.indexOfFirst { it.id == episode.id }, episode)
            else -> holder.onItemMoreClick(panel, panel.content.items.indexOfFirst { it.id == episode.id }, episode)
        }
    }
}
