/*
 * Which overlay tab is chosen; NONE means no tab is selected.
 */
package se.tv4.tv4play.ui.tv.page

enum class OverlayTab {
    NONE,
    DISCOVER,
    TABLEAU
}
