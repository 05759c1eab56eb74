/*
 * Declares the actions as function-typed properties, so an implementer must supply all thirteen
 * lambdas rather than override methods.
 */
package se.tv4.tv4play.ui.mobile.page.adapter

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig

/**
 * What the content page list asks of its screen: navigation, dialogs and loading more.
 */
interface ContentPageAdapterCallbacks {
    val onOpenPage: (id: String, type: PageType, title: String?) -> Unit
    val onOpenProgram: (id: String) -> Unit
    val onOpenPlayer: (assetId: String, panelId: String, thumbnailUrl: String) -> Unit
    val onOpenMoreOptions: (config: ContextMenuConfig, assetId: String, thumbnailUrl: String) -> Unit
    val onOpenMoreInfoModal: (config: ChannelMoreInfoConfig) -> Unit
    val onOpenUpsellMessage: (title: String, description: String?) -> Unit
    /**
     * Takes two nullable URLs; which one to open is left to the implementer.
     */
    val onOpenUrl: (url: String?, otherUrl: String?) -> Unit
    val onOpenShowAll: (panelId: String, thumbnailUrl: String) -> Unit
    val onToggleMyList: (asset: FavoriteAsset, isAdded: Boolean) -> Unit
    val onOpenLogin: () -> Unit
    val onRetry: () -> Unit
    val onPanelClick: (panelId: String) -> Unit
    /**
     * Takes no arguments, unlike onPanelClick, so the implementer must already know which page's
     * panels to load.
     */
    val onLoadMorePanels: () -> Unit
}
