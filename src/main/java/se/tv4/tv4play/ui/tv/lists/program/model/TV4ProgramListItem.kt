/*
 * A TV list row that wraps one program asset with its section id, an optional thumbnail and click
 * callbacks, so it can be shown through the shared asset-list item type. Equality, hashing and the
 * string form all use only the data fields and leave out the callbacks.
 */
package se.tv4.tv4play.ui.tv.lists.program.model

import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.ui.tv.lists.asset.model.TV4AssetListItem

class TV4ProgramListItem(
    val sectionId: String,
    val program: ProgramAsset,
    val thumbnail: String?,
    val onClick: (() -> Unit)?,
    val onLongClick: (() -> Unit)?,
) : TV4AssetListItem {

    /**
     * The row's identity is the program's id, so two rows for the same program in different
     * sections share an id.
     */
    override val id = program.id

    /**
     * Fixed at null and cannot be reassigned.
     */
    val onFocus: (() -> Unit)? = null

    override fun toString(): String {
        return buildString {
            append("TV4ProgramListItem(")
            append("sectionId=$sectionId, ")
            append("program=$program, ")
            append("thumbnail=$thumbnail")
            append(")")
        }
    }

    /**
     * Callbacks are left out, so two rows that differ only in their click handlers compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TV4ProgramListItem) return false

        if (sectionId != other.sectionId) return false
        if (program != other.program) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    /**
     * Uses the same three fields as equals, with 0 for a missing thumbnail, so equal rows always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + program.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        return result
    }
}
