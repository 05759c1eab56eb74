package se.tv4.tv4play.ui.common.widgets.cards

/**
 * Epg channel cards can be horizontal-list or grid
 */
enum class EpgChannelCardStyle {
    /**
     * Cards laid out in a grid rather than a horizontal list.
     */
    GRID,
    HORIZONTAL_LIST,
}
