/*
 * Wraps a Page as an asset-list item tied to its section, with optional click and long-click
 * callbacks. Equality and hashing use only the section id and the page, so the callbacks never
 * affect comparisons.
 */
package se.tv4.tv4play.ui.tv.lists.page.model

import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.ui.tv.lists.asset.model.TV4AssetListItem

class TV4PageItem(
    val sectionId: String,
    val page: Page,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) : TV4AssetListItem {

    /**
     * The id comes from the page alone, so the same page in two sections shares an id even though
     * the two items are not equal.
     */
    override val id: String = page.id

    val trailingCallback: (() -> Unit)? = null

    val onClick: (() -> Unit)? = onClick

    val onLongClick: (() -> Unit)? = onLongClick

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TV4PageItem) return false

        if (sectionId != other.sectionId) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "TV4PageItem(sectionId=$sectionId, page=$page)"
    }
}
