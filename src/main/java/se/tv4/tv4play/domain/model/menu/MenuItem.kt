/*
 * Menu entry with icon id and label, browsable and without page type by default.
 */
package se.tv4.tv4play.domain.model.menu

import se.tv4.tv4play.domain.model.content.page.PageType

data class MenuItem(
    val iconResource: Int,
    val label: String,
    val type: MenuItemType = MenuItemType.BROWSABLE,
    val pageType: PageType? = null,
)
