/*
 * Handles view clicks for several view holders through one listener class, with type deciding what
 * first and second are cast to. Types 0 to 2 open a page through a pages-panel item holder, and
 * types 3 and 4 toggle the panel's favorite asset in the my-list. Type 5 routes a theme panel link
 * by the kind of its link asset. Any other type tracks the theme holder's panel click event and
 * then delegates to a wrapped listener, so listeners can be nested.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PageImpl
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.ui.mobile.page.getPanelAssetMetaData

/**
 * Click listener shared by several view holders; [type] selects the action:
 * 0..2 = page items, 3..4 = my-list toggle on single panels,
 * 5 = theme panel link, otherwise = tracked wrapper around another listener.
 */
class HolderClickListener(
    val type: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    /**
     * The view may be null; only the wrapper branch uses it, passing it on unchanged.
     */
    override fun onClick(view: View?) {
        when (type) {
            // Types 0, 1 and 2 differ only in which nested holder class first is cast to; each
            // passes the PageImpl held in second to viewPage.
            0 -> {
                val holder = first as PagesPanelViewHolder.PagesPanelItemsAdapter.CompactViewHolder
                val pageImpl = second as PageImpl
                holder.viewPage(pageImpl)
            }
            1 -> {
                val holder = first as PagesPanelViewHolder.PagesPanelItemsAdapter.FullPageViewHolder
                val pageImpl = second as PageImpl
                holder.viewPage(pageImpl)
            }
            2 -> {
                val holder = first as PagesPanelViewHolder.PagesPanelItemsAdapter.LogoPageViewHolder
                val pageImpl = second as PageImpl
                holder.viewPage(pageImpl)
            }
            3 -> {
                val panel = first as SinglePanel
                val holder = second as SinglePanelAssetViewHolder
                // When the panel has no favorite asset the click does nothing; otherwise the
                // panel's current favoriteState goes along with the asset.
                val favoriteAsset = panel.favoriteAsset ?: return
                holder.onToggleMyListClick(favoriteAsset, panel.favoriteState)
            }
            4 -> {
                val panel = first as SinglePanel
                val holder = second as SinglePanelTopAssetViewHolder
                val favoriteAsset = panel.favoriteAsset ?: return
                holder.onToggleMyListClick(favoriteAsset, panel.favoriteState)
            }
            5 -> {
                val panel = first as ThemePanel
                val holder = second as ThemePanelViewHolder
                // Program and playable links track asset-level metadata built from the panel,
                // while page links track only the holder's own panel metadata; in all three cases
                // the navigation callback runs even when nothing was tracked.
                when (val asset = panel.linkAsset) {
                    is ProgramAsset -> {
                        holder.panelMetaData?.let { panel.getPanelAssetMetaData(it) }?.toClickEvent()?.let {
                            holder.trackingManager.trackEvent(it)
                        }
                        holder.onProgramAssetClick(asset.id)
                    }
                    is PlayableAsset -> {
                        holder.panelMetaData?.let { panel.getPanelAssetMetaData(it) }?.toClickEvent()?.let {
                            holder.trackingManager.trackEvent(it)
                        }
                        holder.onPlayableAssetClick(asset.id, panel.id, panel.title)
                    }
                    is Page -> {
                        holder.panelMetaData?.toClickEvent()?.let { holder.trackingManager.trackEvent(it) }
                        holder.onPageAssetClick(asset.id, asset.type, asset.title)
                    }
                    else -> {
                        // With no linkUrls the click does nothing and nothing is tracked; if the
                        // panel matches the holder's upsell URL, the upsell is opened with the
                        // link text instead of opening the app or web URL.
                        panel.linkUrls?.let {
                            if (panel.matchesUpsell(holder.upsellUrl)) {
                                holder.onOpenUpsellClick(panel.linkText, null)
                            } else {
                                holder.onUrlClick(it.appUrl, it.webUrl)
                            }
                        }
                    }
                }
            }
            else -> {
                // Tracking always happens before the delegated click; for example, wrapping a type
                // 5 listener for a page link sends the panel click event here and then again
                // inside the wrapped listener.
                val holder = first as ThemePanelViewHolder
                val onClickListener = second as HolderClickListener
                holder.panelMetaData?.toClickEvent()?.let {
                    holder.trackingManager.trackEvent(it)
                }
                onClickListener.onClick(view)
            }
        }
    }
}
