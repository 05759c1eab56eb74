/*
 * Wraps a domain clip as a row for the TV clip lists, together with its section id, thumbnail and
 * click callbacks. It derives the row id, title, channel name and a news or regular type from the
 * clip.
 */
package se.tv4.tv4play.ui.tv.lists.clip.model

import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.ui.tv.lists.asset.model.TV4AssetListItem

/**
 * Maps a [clip] into the UI model for TV - [TV4ClipListItem].
 */
class TV4ClipListItem(
    val sectionId: String,
    val clip: Clip,
    val thumbnail: String?,
    val onClick: (() -> Unit)?,
    val onLongClick: (() -> Unit)?
 ) : TV4AssetListItem {
    val onFocusChange: (() -> Unit)? = null
    val clipId: String = clip.id
    val type: TV4ClipListItemType = if (clip.isNews) TV4ClipListItemType.NEWS
        else TV4ClipListItemType.REGULAR
    /** Title of the clip **/
    val title: String = clip.title

    /** The program the clip is from **/
    val channelName: String = clip.parentTitle.orEmpty()

    override val id: String
        get() = clipId

    /**
     * Equality compares only sectionId, clip and thumbnail. Items that differ only in their click
     * callbacks, or in fields derived from clip, compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TV4ClipListItem) return false

        if (sectionId != other.sectionId) return false
        if (clip != other.clip) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal items always hash alike; a null
     * thumbnail contributes 0.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TV4ClipListItem(sectionId=$sectionId, clip=$clip, thumbnail=$thumbnail)"
}
