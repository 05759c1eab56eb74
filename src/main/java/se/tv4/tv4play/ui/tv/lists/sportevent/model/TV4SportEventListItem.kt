/*
 * Wraps a sport event as an asset list item for one section, with optional click and focus
 * callbacks. Its id comes from the event, and equality and hashing use only the section, event and
 * thumbnail.
 */
package se.tv4.tv4play.ui.tv.lists.sportevent.model

import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.tv.lists.asset.model.TV4AssetListItem

class TV4SportEventListItem(
    val sectionId: String,
    val sportEvent: SportEvent,
    val thumbnail: String?,
    onClick: (() -> Unit)?,
    onFocus: (() -> Unit)?
) : TV4AssetListItem {
    /**
     * The id is the event's id, so items for the same event in different sections share an id even
     * though they are not equal.
     */
    override val id = sportEvent.id
    val onClick: (() -> Unit)? = onClick
    val onFocus: (() -> Unit)? = onFocus
    /**
     * Long click is never set for this item.
     */
    val onLongClick: (() -> Unit)? = null

    // The callbacks take no part in equality, hashing or the string form.
    override fun toString(): String =
        "TV4SportEventListItem(sectionId=$sectionId, sportEvent=$sportEvent, thumbnail=$thumbnail)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TV4SportEventListItem) return false
        if (sectionId != other.sectionId) return false
        if (sportEvent != other.sportEvent) return false
        return thumbnail == other.thumbnail
    }

    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = result * 31 + sportEvent.hashCode()
        return result * 31 + (thumbnail?.hashCode() ?: 0)
    }
}
