/*
 * Wraps a program asset with its thumbnail, tracking metadata and click handlers as one highlight
 * list entry, with equality and hashing based on the asset and thumbnail alone.
 */
package se.tv4.tv4play.ui.tv.lists.highlight.model

import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.content.AssetMetaData

class TV4HighlightListItem(val programAsset: ProgramAsset, val thumbnail: String?,
                           val assetMetaData: AssetMetaData?, val onClick: () -> Unit,
                           val onLongClick: () -> Unit) {
    val assetId: String = programAsset.id

    /**
     * Metadata and click lambdas are ignored, so items rebuilt with fresh lambdas for the same
     * asset and thumbnail compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TV4HighlightListItem) return false

        if (programAsset != other.programAsset) return false
        if (thumbnail != other.thumbnail) return false
        return true
    }

    override fun hashCode(): Int {
        var result = programAsset.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TV4HighlightListItem(programAsset=$programAsset, thumbnail=$thumbnail)"
    }
}
