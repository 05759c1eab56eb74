/*
 * Describes one tab by its section, title, optional hit count and selection state. The mutable
 * click and focus callbacks sit outside the constructor, so the data class's equals, hashCode and
 * copy leave them out.
 */
package se.tv4.tv4play.ui.tv.lists.tab.model

data class TV4TabListItem(
    val sectionId: String,
    val title: String,
    val hits: Int?,
    val isSelected: Boolean
) {
    var onClick: (() -> Unit)? = null
    var onFocus: (() -> Unit)? = null

    /**
     * Fixes the section id to one shared constant and sets only onClick.
     */
    constructor(
        title: String,
        isSelected: Boolean,
        hits: Int?,
        onClick: (() -> Unit)?
    ) : this("section_id_tabs_list", title, hits, isSelected) {
        this.onClick = onClick
    }

    // The copy carries no callbacks.
    fun copyWithSelected(isSelected: Boolean): TV4TabListItem =
        TV4TabListItem(
            sectionId = sectionId,
            title = title,
            hits = hits,
            isSelected = isSelected
        )
}
