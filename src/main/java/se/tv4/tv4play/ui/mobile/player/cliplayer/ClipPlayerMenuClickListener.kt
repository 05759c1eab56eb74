/*
 * Builds click listeners that open the shared context menu for an episode or a clip in the clip
 * player. Both look up an existing menu under one tag in the parent fragment manager. They create
 * a new menu, with the play option excluded, only when none is found.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import android.view.View
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig.Companion.withSelectedOptions
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.mobile.contextmenu.buildClipConfig
import se.tv4.tv4play.ui.mobile.contextmenu.buildEpisodeConfig

fun ClipPlayerFragment.episodeContextMenuListener(episode: Episode): View.OnClickListener =
    View.OnClickListener {
        // A menu that is found is reused as it is. Only a new menu gets this item's config and the
        // page panel source.
        val menuFragment = parentFragmentManager.findFragmentByTag("ContextMenuFragment") as ContextMenuFragment?
            ?: ContextMenuFragment.newInstance(
                episode.buildEpisodeConfig().withSelectedOptions(includePlay = false),
                clipListViewModel.getPagePanelSource()
            )
        // Showing only when not visible keeps repeated taps from adding the dialog twice.
        if (menuFragment.isVisible.not()) {
            menuFragment.show(parentFragmentManager, "ContextMenuFragment")
        }
    }

fun ClipPlayerFragment.clipsContextMenuListener(clip: Clip): View.OnClickListener =
    View.OnClickListener {
        val menuFragment = parentFragmentManager.findFragmentByTag("ContextMenuFragment") as ContextMenuFragment?
            ?: ContextMenuFragment.newInstance(
                clip.buildClipConfig().withSelectedOptions(includePlay = false),
                clipListViewModel.getPagePanelSource()
            )
        if (menuFragment.isVisible.not()) {
            menuFragment.show(parentFragmentManager, "ContextMenuFragment")
        }
    }
