package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.mobile.contextmenu.buildEpisodeConfig

// Variant 0 forwards an episode click, any other variant opens the episode's context menu.
class EpisodesPanelClickHandler(
    private val holder: EpisodesPanelViewHolder,
    private val panel: EpisodesPanel,
    private val variant: Int,
) : (Episode) -> Unit {

    override fun invoke(episode: Episode) {
        when (variant) {
            // The click passes only the episode id; the menu variant needs the whole episode to
            // build its config.
            0 -> holder.onItemClick(episode.id, panel.id, panel.title)
            else -> holder.onContextMenuClick(buildEpisodeConfig(episode), panel.id, panel.title)
        }
    }
}
