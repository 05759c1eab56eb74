/*
 * Chooses whether a tab is selected as soon as it gains focus or only when it is clicked.
 */
package se.tv4.tv4play.ui.tv.lists.tab

enum class TV4TabsMode {
    SELECTION_ON_FOCUS,
    SELECTION_ON_CLICK,
}
